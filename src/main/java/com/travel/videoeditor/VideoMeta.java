/*
 * Holds a clip's path and length in milliseconds, plus a timeOffset that starts at 0.
 */
package com.travel.videoeditor;

public class VideoMeta{
    public String path="";
    public int durationMS=0;
    public int timeOffset;

    public VideoMeta(){}
    public VideoMeta(String path,int durationMS){
        this.path=path;
        this.durationMS=durationMS;
    }
}
