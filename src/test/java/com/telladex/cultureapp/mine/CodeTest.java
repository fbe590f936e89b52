package com.telladex.cultureapp.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.CodeActivity;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/** 我的 → 我的二维码: CodeActivity shows the server's app QR image, or the bundled code_app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeTest extends RecordLists {

    /** What the view shows (the last layer of a cross-fade) drawn on a size x size bitmap, or null where it shows nothing. */
    static Bitmap shown(Drawable d, int size) {
        if (d instanceof LayerDrawable) {
            d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        }
        if (d == null) {
            return null;
        }
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, size, size);
        d.draw(new Canvas(b));
        return b;
    }

    /** The centre colour of what the view shows. */
    static int centre(Drawable d) {
        return shown(d, 48).getPixel(24, 24);
    }

    /** The text of the QR code that the view shows, or null where it shows none. */
    static String decode(Drawable d) {
        Bitmap b = shown(d, 240);
        return b == null ? null : qr(b);
    }

    private static ImageView code() {
        CodeActivity screen = Robolectric.buildActivity(CodeActivity.class, new Intent()).setup().get();
        assertEquals("扫码下载", ((android.widget.TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());
        return (ImageView) screen.findViewById(R.id.iv_code);
    }

    /** app_upate_new names the image: a QR code of the app's download address, loaded into iv_code. */
    @Test
    public void showsTheServersQrCodeOfTheDownloadAddress() {
        ImageView code = code();
        String[] text = new String[1];
        await(() -> (text[0] = decode(code.getDrawable())) != null);
        assertEquals("http://127.0.0.1:8765/files/app/culture-1.1.apk", text[0]);
    }

    /** With the server out of reach (its port holds connections up and drops them) the bundled code_app shows. */
    @Test
    public void showsTheBundledCodeWithoutTheServer() throws Exception {
        server.stop();
        try (ServerSocket dead = new ServerSocket(StandInServer.PORT, 50, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try {
                    while (true) {
                        dead.accept().close();
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }).start();
            ImageView code = code();
            Thread.sleep(500);
            await(() -> true);
            int bundled = centre(RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.code_app));
            assertEquals(bundled, centre(code.getDrawable()));
        }
    }
}
