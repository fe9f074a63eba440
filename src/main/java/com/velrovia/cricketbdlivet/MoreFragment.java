/*
 * Shows the "more" page and turns its six rows into shortcuts. onCreateView only inflates
 * more_frag; onActivityCreated then finds the rows through the host activity and attaches a click
 * handler to each. Store links try the market: scheme first and fall back to the web store address
 * when no app can handle it. The point-table and team rows call MyApplication.showad before
 * starting their screen.
 */
package com.velrovia.cricketbdlivet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class MoreFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.more_frag,container,false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These rows are looked up on the host activity rather than the fragment view, so their
        // ids must be unique in the activity's whole hierarchy; by this callback the fragment view
        // is attached.
        RelativeLayout rateus = getActivity().findViewById(R.id.rateus);
        RelativeLayout bplpoint = getActivity().findViewById(R.id.bpl_point);
        RelativeLayout team = getActivity().findViewById(R.id.team);
        RelativeLayout share = getActivity().findViewById(R.id.share_rel);
        RelativeLayout privacy = getActivity().findViewById(R.id.privacy);
        RelativeLayout more = getActivity().findViewById(R.id.more);

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both store links are built from this app's own package name.
                String getPKgName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPKgName)));
                } catch (ActivityNotFoundException anfe) {
                    // Reached only when no app handles the market: URI, for example when no store
                    // app is installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPKgName)));
                }
            }
        });
         bplpoint.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // May show an interstitial first, depending on the shared ad counter.
                 MyApplication.getInstance().showad();
                 Intent intent = new Intent(getActivity(), PointTableSource.class);
                 startActivity(intent);
             }
         });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getPKgName = getActivity().getPackageName();
                // The shared text ends with the web store link to this app.
                String shareBody = "http://play.google.com/store/apps/details?id=" + getPKgName;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "BD Cricket");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Live Cricket app \n" + shareBody);
                // The chooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(sharingIntent, "BD Cricket"));
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getPKgName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID")));
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dev_name string resource is appended as the developer id of the store query.
                String name=getActivity().getString(R.string.dev_name);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+name)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+name)));
                }
            }
        });
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().showad();
                Intent i=new Intent(getActivity(), BplTeamSquardActivity.class);
                // The target screen receives its title through the title extra.
                i.putExtra("title","Bpl Team");
                startActivity(i);
            }
        });
    }
}
