/*
 * Holds one record with six string values that Gson fills from the JSON keys AreaName, areaID,
 * Phlebo, phlebo_id, CollDate and CollTime, each with a getter and setter.
 */
package com.app.kauai.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherFirstApiList {


    /**
     * SerializedName keys are matched case-sensitively, so AreaName here and areaID below must
     * match the JSON spelling exactly. Expose only matters when Gson is built to exclude fields
     * without that annotation.
     */
    @SerializedName("AreaName")
    @Expose
    private String areaName;

    @SerializedName("areaID")
    @Expose
    private String areaID;



    @SerializedName("Phlebo")
    @Expose
    private String phlebo;


    @SerializedName("phlebo_id")
    @Expose
    private String phleboId;


    /**
     * Date and time are kept as raw strings; no parsing or format check happens in this class.
     */
    @SerializedName("CollDate")
    @Expose
    private String collDate;

    @SerializedName("CollTime")
    @Expose
    private String collTime;

    /**
     * Accessors return whatever Gson or a setter stored, including null when the key was missing
     * from the JSON.
     */
    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPhleboId() {
        return phleboId;
    }

    public void setPhleboId(String phleboId) {
        this.phleboId = phleboId;
    }

    public String getPhlebo() {
        return phlebo;
    }

    public void setPhlebo(String phlebo) {
        this.phlebo = phlebo;
    }

    public String getCollDate() {
        return collDate;
    }

    public void setCollDate(String collDate) {
        this.collDate = collDate;
    }

    public String getCollTime() {
        return collTime;
    }

    public void setCollTime(String collTime) {
        this.collTime = collTime;
    }
}
