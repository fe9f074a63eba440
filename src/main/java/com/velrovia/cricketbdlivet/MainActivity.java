/*
 * Plays one video stream full screen in a VideoView. onCreate sets the window flags and layout,
 * wires the player listeners in initUI, then reads the url, stream_name and state extras and
 * starts playback, or shows a closing alert when no extras arrive. A BusyDialog created by
 * startVideo covers loading; it is dismissed on prepare, on buffering end, on error and on
 * destroy, and shown again whenever buffering starts. The screen finishes on completion, on pause
 * and on the first back press, so playback never resumes after leaving it.
 */
package com.velrovia.cricketbdlivet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.Constant;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alnera.add.AdControllerPanel_test;
import com.alnera.utils.BusyDialog;
import com.alnera.utils.levelSheet;
import com.alnera.utils.print;
import com.alnera.view.AlertMessage;

public class MainActivity extends Activity {
	/**
	 * Player handed over in onPrepared; null until the stream is first prepared.
	 */
	public MediaPlayer mediaPlayer;
	public boolean buffer = true;
	public BusyDialog busy = null;
	/**
	 * Set true on the first buffering update or buffering end, and never reset within this class.
	 */
	public boolean sourceFound = false;

	Context con;
	VideoView videoPlayer = null;
	private String datapassed;
	private LinearLayout add_lay;
	AdControllerPanel_test adControllerPanel_test;
	MyApplication app;
	/**
	 * True only when the state extra equals "true", ignoring case.
	 */
	private boolean state = false;
	private String tag = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		con = this;
		add_lay=findViewById(R.id.layout_adview);
		app=(MyApplication)getApplication() ;
		adControllerPanel_test=new AdControllerPanel_test(this);
		// Must run before startVideo, because startVideo calls into the videoPlayer that initUI
		// looks up.
		initUI();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			datapassed = bundle.getString("url");
			tag = bundle.getString("stream_name");
			// Once extras exist, the state extra is read without a null check, so callers must
			// send it.
			if (bundle.getString("state").equalsIgnoreCase("true")) {
				state = true;
			} else {
				state = false;
			}
			startVideo(datapassed, tag, state);
		} else {
			AlertMessage.showMessage_closeActivity(con, MainActivity.this,
					getString(R.string.app_name), "sorry");
		}
	}

	/**
	 * Fills add_lay with a single banner, since removeAllViews drops any earlier one first. When
	 * both flags are set AdMob wins; with neither set the layout is left as it is.
	 */
	public void loadBanner() {
		if(Constant.admob_enabled){
			AdView banner_bottom=new AdView(this);
			banner_bottom.setAdSize(AdSize.BANNER);
			banner_bottom.setAdUnitId(Constant.banner_id);
			AdRequest adrequestTop = new AdRequest.Builder().build();
			banner_bottom.loadAd(adrequestTop);
			add_lay.removeAllViews();
			add_lay.addView(banner_bottom);
		} else if(Constant.facebook_enabled){
			Log.i("Data","in FB");
			AdSettings.addTestDevice("TEST_DEVICE_HASH");
			com.facebook.ads.AdView banner_bottom = new com.facebook.ads.AdView(MainActivity.this, Constant.fb_banner_id,com.facebook.ads.AdSize.BANNER_HEIGHT_50); //banner
			add_lay.removeAllViews();
			add_lay.addView(banner_bottom);
			banner_bottom.loadAd(); //banner
		}
	}
	/**
	 * Dismisses a dialog that is still showing so it does not outlive the activity, then drops the
	 * VideoView reference.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (busy != null) {
			busy.dismis();
		}
		videoPlayer = null;
	}

	/**
	 * Finishing on pause means any interruption, such as going home, closes the player instead of
	 * keeping it in the background.
	 */
	public void onPause() {
		super.onPause();
		Log.e("onPause()", "onPause()");
		finish();
	}

	/**
	 * Shows the busy dialog before setting the path so that it covers preparation; the listeners
	 * from initUI dismiss it later. Exceptions from the VideoView calls are printed and not
	 * rethrown.
	 */
	private void startVideo(String url, String title, Boolean state) {
		busy = new BusyDialog(con, true,getString(R.string.pleaseWaitVideoLoading));
		busy.show();
		buffer = true;
		print.message("url.." + url);
		try {
			videoPlayer.setVideoPath(url);
			videoPlayer.requestFocus();
			videoPlayer.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initUI() {
		videoPlayer = findViewById(R.id.fullvideoview);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoPlayer);
		// The levelSheet flag decides whether on-screen playback controls are attached.
		if (levelSheet.videomedicontroller) {
			videoPlayer.setMediaController(mediaController);
		} else {
			videoPlayer.setMediaController(null);
		}
		videoPlayer.setOnCompletionListener(new OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				print.message("oncomplete");
				finish();
			}
		});
		// Runs once the stream is ready. It hides the loading dialog and attaches buffering
		// listeners to the underlying MediaPlayer, which VideoView only exposes here.
		videoPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(final MediaPlayer mp) {
				print.message("parcent onPrepared");
				if (busy != null) {
					busy.dismis();
				}
				mediaPlayer = mp;
				mediaPlayer.setOnInfoListener(new OnInfoListener() {
					@Override
					public boolean onInfo(final MediaPlayer mp, int what, int extra) {
						// busy is non-null here because startVideo created it before playback
						// could reach this listener.
						if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
							busy.show();
							print.message("parcent start");
						}
						if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
							print.message("parcent end");
							if (busy != null) {
								busy.dismis();
							}
							sourceFound = true;
						}
						// Returning false reports the event as unhandled by this listener.
						return false;
					}
				});
				mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(final MediaPlayer mp, int percent) {
						print.message("parcent.." + percent);
						sourceFound = true;
					}
				});
			}
		});
		videoPlayer.setOnErrorListener(new OnErrorListener() {
			// Returning true marks the error as handled, so VideoView does not go on to call the
			// completion listener, and the screen stays open behind the toast.
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (busy != null) {
					busy.dismis();
				}
				// The detail code, where there is one, comes in extra.
				showProperErrorMessage(mp, extra != 0 ? extra : what);
				return true;
			}
		});
	}

	/**
	 * Picks the message of the first MediaPlayer constant equal to the code, and falls back to
	 * unknownError. Example: an extra of MEDIA_ERROR_IO gives fileOrNetworkError, while a what of
	 * MEDIA_ERROR_UNKNOWN with an extra of 0 arrives here as MEDIA_ERROR_UNKNOWN and gives
	 * unspecifiedMedia.
	 */
	public void showProperErrorMessage(MediaPlayer mp, int what) {
		String errorMessage = getString(R.string.unknownError);
		if (what == MediaPlayer.MEDIA_ERROR_IO) {
			errorMessage = getString(R.string.fileOrNetworkError);
		} else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
			errorMessage = getString(R.string.bitstreamIsNot);
		} else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
			errorMessage = getString(R.string.TheVideoIsStreamed);
		} else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
			errorMessage = getString(R.string.someOperationTakes);
		} else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
			errorMessage = getString(R.string.unspecifiedMedia);
		} else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
			errorMessage = getString(R.string.bitstreamIsConforming);
		} else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
			errorMessage = getString(R.string.theVideoIstooComplex);
		} else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
			errorMessage = getString(R.string.theMediaCannotBe);
		}
		Toast.makeText(con, errorMessage, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Current display width in pixels, read fresh on each call so it follows rotation.
	 */
	public int getwidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	/**
	 * Display height in pixels, measured the same way as getwidth.
	 */
	public int getHeight() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}

	/**
	 * Non-cancelable confirm dialog: Yes dismisses it and finishes the activity, while Not Yet
	 * only dismisses it.
	 */
	public void alartboxBackBtn(String title, String msg) {
		final AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
		alertBox.setTitle(title);
		alertBox.setCancelable(false);
		alertBox.setMessage(msg);
		alertBox.setIcon(R.drawable.icon);
		alertBox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alertBox.setNegativeButton("Not Yet",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertBox.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press finishes the screen; repeats from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
