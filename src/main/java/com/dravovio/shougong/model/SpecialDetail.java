package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情
 */
public class SpecialDetail implements Serializable {

    // 封面
    @Nullable
    public Cover tHomeCover;
    // 作品
    @Nullable
    public List<WorkDetail> details;

    // 视频
    @SerializedName("vdetails")
    @Nullable
    public List<VirtualSpecialDetail> virtualDetails;
}
