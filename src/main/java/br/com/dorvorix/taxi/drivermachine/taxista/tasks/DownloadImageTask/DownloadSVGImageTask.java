/*
 * Downloads an SVG from a URL off the main thread and shows it in an ImageView. doInBackground
 * parses the stream named by the first params object. onPostExecute runs on the UI thread: it can
 * resize the document and tint its fill through CSS, then renders it to a PictureDrawable. The
 * params array saved in doInBackground is read again in onPostExecute, so execute must be given at
 * least one params object.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import java.net.URL;

public class DownloadSVGImageTask extends AsyncTask<DownloadSVGImageTaskParams, Void, SVG> {

    Context ctx;
    ImageView bmImage;

    public DownloadSVGImageTask(Context ctx, ImageView bmImage) {
        super();
        this.ctx = ctx;
        this.bmImage = bmImage;
    }

    /**
     * Kept from doInBackground so onPostExecute can read size and color; only element 0 is ever
     * used.
     */
    DownloadSVGImageTaskParams[] params;

    @Override
    protected SVG doInBackground(DownloadSVGImageTaskParams... params) {

        this.params = params;

        SVG svg = null;
        // Any failure here (bad URL, network or parse error) leaves svg null, and onPostExecute
        // then leaves the ImageView unchanged.
        try {
            svg = SVG.getFromInputStream(new URL(params[0].url).openStream());
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        return svg;
    }

    @Override
    protected void onPostExecute(SVG svg) {

        if (svg != null) {

            // Both dimensions must be given; a width or height on its own is ignored and the
            // document's own size is kept.
            if (params[0].width != null && params[0].height != null) {
                svg.setDocumentWidth(params[0].width);
                svg.setDocumentHeight(params[0].height);
            }

            RenderOptions renderOptions = RenderOptions.create();

            // The mask drops the alpha byte, so 0xFF3366CC becomes "svg { fill: #3366CC; }".
            if (params[0].color != null) {
                renderOptions = renderOptions.css(String.format("svg { fill: #%06X; }",
                        0xFFFFFF & params[0].color
                ));
            }

            // Document sizes are truncated to whole pixels for the picture.
            Picture picture = svg.renderToPicture((int) svg.getDocumentWidth(), (int) svg.getDocumentHeight(), renderOptions);
            PictureDrawable pictureDrawable = new PictureDrawable(picture);
            bmImage.setImageDrawable(pictureDrawable);
        }
    }
}
