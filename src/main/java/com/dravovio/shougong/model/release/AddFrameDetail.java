/*
 * A serializable holder of three lists for a frame detail: picture strings, content strings and
 * MayUseOnPublishEdit goods entries.
 */
package com.dravovio.shougong.model.release;

import com.dravovio.shougong.model.MayUseOnPublishEdit;

import java.io.Serializable;
import java.util.List;

public class AddFrameDetail implements Serializable {

    public List<String> frameDetailPicture;
    public List<String> frameDetailContent;
    public List<MayUseOnPublishEdit> frameDetailGoodses;


}
