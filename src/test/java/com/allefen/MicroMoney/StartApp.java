/*
 * Launches the app through to Main, waits until the lives counter has text, prints the header
 * values shown there, then draws the whole window into a bitmap and writes it as a PNG under
 * target.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): the app from MainActivity to Main, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        launchToMain();
        // The lives field is the one readiness signal; the other header fields are read after it
        // without a wait of their own.
        waitFor(() -> !text(R.id.txtNumberLife).isEmpty());
        System.out.println("Main screen");
        System.out.println("  player:          " + text(R.id.txt_UserName));
        System.out.println("  rank:            " + text(R.id.txt_Rank));
        System.out.println("  money:           " + text(R.id.txt_Revenue));
        System.out.println("  tickets:         " + text(R.id.txtNumberTicket));
        System.out.println("  golden tickets:  " + text(R.id.txtNumberTicketGolden));
        System.out.println("  lives:           " + text(R.id.txtNumberLife));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the capture covers the whole window;
        // createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // compress returns false when encoding fails, which fails the test instead of leaving
            // a bad file unnoticed.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("  screenshot:      target/main-screen.png");
    }
}
