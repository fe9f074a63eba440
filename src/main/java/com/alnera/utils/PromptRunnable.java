/*
 * Abstract Runnable that carries a load's results to the subclass's run method. Each result type
 * has its own field, set through its setter before run and read back through the getters inside
 * run. A field that the current load does not set stays null, or false for value. A reused
 * instance keeps an earlier load's results until they are overwritten.
 */
package com.alnera.utils;

import com.alnera.jsonData.myjsonArray;
import com.alnera.jsonData.myjsonObject;
import com.alnera.jsonData.myjsonObjectBplPlayerSquard;
import com.alnera.jsonData.myjsonObjectBplteamSquard;
import com.alnera.jsonData.myjsonObjectPlayerRanking;
import com.alnera.jsonData.myjsonObjectTeamRanking;

/**
 * A screen's callback for MyApplication.data_load. dataAdd fills the result that matches the load
 * type, then calls run.
 */
public abstract class PromptRunnable implements Runnable {
    private boolean value;
    private myjsonObject objdata;
    /**
     * An array, one myjsonArray for each live match, in the order the feed gives them.
     */
    private myjsonArray[] arydata;
    private myjsonObjectPlayerRanking objdataPlayer;
    private myjsonObjectTeamRanking objdataTeam;
    private myjsonObjectBplteamSquard objdataBplTeam;
    private myjsonObjectBplPlayerSquard objdataBplPlayer;
    /**
     * Holds text results that are kept as a raw string rather than mapped to a model class.
     */
    private String str_data;

    public void setValue(boolean value) { this.value = value; }
    public boolean getValue() { return value; }
    public void setValueObj(myjsonObject objdata) { this.objdata = objdata; }
    public myjsonObject getObjdata() { return objdata; }
    public void setValueAry(myjsonArray[] arydata) { this.arydata = arydata; }
    public myjsonArray[] getArydata() { return arydata; }
    public void setValueObjPlayer(myjsonObjectPlayerRanking objdataPlayer) { this.objdataPlayer = objdataPlayer; }
    public myjsonObjectPlayerRanking getObjdataPlayer() { return objdataPlayer; }
    public void setValueObjTeam(myjsonObjectTeamRanking objdataTeam) { this.objdataTeam = objdataTeam; }
    public myjsonObjectTeamRanking getObjdataTeam() { return objdataTeam; }
    public void setValueObjBplTeam(myjsonObjectBplteamSquard objdataBplTeam) { this.objdataBplTeam = objdataBplTeam; }
    public void setValueObjBplPlayer(myjsonObjectBplPlayerSquard objdataBplPlayer) { this.objdataBplPlayer = objdataBplPlayer; }
    public myjsonObjectBplPlayerSquard getObjdataBplPlayer() { return objdataBplPlayer; }
    public void setStringdata(String str_data) { this.str_data = str_data; }
    public String getStr_data() { return str_data; }
}
