/*
 * A serializable holder of three lists for a material detail: picture strings, content strings and
 * MayUseOnPublishEdit goods entries. All fields start null.
 */
package com.dravovio.shougong.model.release;

import com.dravovio.shougong.model.MayUseOnPublishEdit;

import java.io.Serializable;
import java.util.List;

public class AddMaterialDetail implements Serializable {

    public List<String> materialDetailPicture;
    public List<String> materialDetailContent;
    public List<MayUseOnPublishEdit> mMaterialDetailGoodses;


}
