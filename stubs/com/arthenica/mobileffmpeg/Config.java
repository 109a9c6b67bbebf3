// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg): runs the command with the
// system's ffmpeg binary instead of the bundled library.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    /** The output (stdout and stderr) of the last command. */
    public static String lastOutput = "";

    /**
     * Runs ffmpeg with the arguments, waits for it and returns its exit code (0 on success, 255
     * when the wait was interrupted, as mobile-ffmpeg reports a cancel).
     */
    public static int a(long executionId, String[] arguments) {
        // The executionId is ignored here, whereas the real library uses it to cancel that
        // execution.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            lastOutput = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor();
        } catch (IOException e) {
            lastOutput = e.toString();
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            lastOutput = e.toString();
            return 255;
        }
    }

    /** Logs the last command's output at the given priority. */
    public static void b(int priority) {
        Log.println(priority, "mobile-ffmpeg", lastOutput);
    }
}
