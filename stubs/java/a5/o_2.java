// Stand-in for Media3's media format (the video player bundled with the ad SDKs).
package a5;

public class o_2 {
    /** The sample type, such as "video/avc". */
    public String m;
}
