package standin.host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import tw.pelrolio.android.ui.Main.SplashActivity;

/**
 * The start command's host (see README): starts the stand-in server, then the launcher screen under
 * Robolectric, prints the shown screen, and plays the steps of target/host-steps.txt, one a line:
 * "tap TEXT", "longtap TEXT", "type ID TEXT", "back", printing the screen after each. The screen is
 * a tall one, so that whole lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Host {

    @Test
    public void run() throws Exception {
        Driver.fresh();
        Driver driver = new Driver();
        driver.start(launcher(), new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        System.out.print(driver.screen());
        Path file = Paths.get("target", "host-steps.txt");
        List<String> steps = Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : Collections.<String>emptyList();
        for (String step : steps) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // a text to tap keeps its trailing spaces ("蓝牙开门 " is another tile than "蓝牙开门")
            String line = step.replaceAll("^\\s+", "");
            String[] parts = line.split(" ", 3);
            try {
                switch (parts[0]) {
                    case "tap":
                        driver.tap(line.substring(4));
                        break;
                    case "longtap":
                        driver.longTap(line.substring(8));
                        break;
                    case "type":
                        driver.type(parts[1], parts.length > 2 ? parts[2] : "");
                        break;
                    case "back":
                        driver.back();
                        break;
                    default:
                        System.out.println("(unknown step)");
                }
            } catch (IllegalArgumentException e) {
                System.out.println("(" + e.getMessage() + ")");
            }
            System.out.print(driver.screen());
        }
    }

    private static Class<? extends Activity> launcher() {
        return SplashActivity.class;
    }
}
