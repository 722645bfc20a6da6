/*
 * Holds integer event codes for a face-rectangle update and for camera preview start.
 */
package com.dravovio.shougong.util.vrutil;

public class EventUtil {
    /**
     * 人脸识别时
     */
    public static final int UPDATE_FACE_RECT            = 0x00;
    /**
     * 相机准备完成后，相机预览(preview/startPreview)
     */
    public static final int CAMERA_HAS_STARTED_PREVIEW  = 0x01;
}
