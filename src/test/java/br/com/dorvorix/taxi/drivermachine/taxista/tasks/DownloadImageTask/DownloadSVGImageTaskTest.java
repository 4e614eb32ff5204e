/*
 * Robolectric tests for DownloadSVGImageTask. One test serves an SVG from a local HTTP server and
 * checks that the ImageView gets a PictureDrawable at the requested 40x30 size and red colour. The
 * other uses an unreadable file URL and checks that the view stays empty and that an entry is
 * logged under the Error tag.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadSVGImageTaskTest {

    private final ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());

    private void baixar(String url) throws Exception {
        new DownloadSVGImageTask(imageView.getContext(), imageView).execute(new DownloadSVGImageTaskParams(url, 40, 30, Color.RED)).get(9, TimeUnit.SECONDS);
        // get() waits up to 9 seconds only for the background result; idling the main looper then
        // runs the main-thread step that sets the drawable.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mostraNoTamanhoENaCor() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<svg xmlns='http://www.w3.org/2000/svg'><rect width='9' height='9'/></svg>".getBytes());
            exchange.close();
        });
        server.start();
        baixar("http://127.0.0.1:" + server.getAddress().getPort());
        server.stop(0);

        Bitmap bitmap = Bitmap.createBitmap(((PictureDrawable) imageView.getDrawable()).getPicture());
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
    }

    @Test
    public void urlQueNaoSeLeDeixaAImagemERegistraOErro() throws Exception {
        baixar("file:/nada.svg");
        assertNull(imageView.getDrawable());
        assertFalse(ShadowLog.getLogsForTag("Error").isEmpty());
    }
}
