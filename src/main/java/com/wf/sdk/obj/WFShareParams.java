/*
 * Mutable holder for share input with the same four fields as ShareInfo, a title, content and an
 * image as bytes or a local path; nothing here converts between the two types or checks which
 * image form is set.
 */
package com.wf.sdk.obj;

public class WFShareParams {
    private String title;
    private String content;
    private byte[] imageByte;
    private String imgLocalFullPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getImageByte() {
        return imageByte;
    }

    public void setImageByte(byte[] imageByte) {
        this.imageByte = imageByte;
    }

    public String getImgLocalFullPath() {
        return imgLocalFullPath;
    }

    public void setImgLocalFullPath(String imgLocalFullPath) {
        this.imgLocalFullPath = imgLocalFullPath;
    }
}
