/*
 * Holds the URL, optional target width and height, and optional ARGB fill color for one SVG
 * download. A null value leaves that setting unapplied, and the shorter constructors fill what
 * they omit with null.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

public class DownloadSVGImageTaskParams {

    String url;
    Integer height;

    Integer width;

    Integer color;

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height, Integer color) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.color = color;
    }

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height) {
        this(url, width, height, null);
    }

    DownloadSVGImageTaskParams(String url) {
        this(url, null, null);
    }
}
