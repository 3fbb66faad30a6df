/*
 * Loads and saves the static level value seviye as decimal text through the game's FileIO. load
 * replaces seviye with the parsed first line, and save writes it back, so both share that one
 * static field. Read, parse and write errors are swallowed, so a failed load keeps the previous
 * value and a failed save leaves the file as it was.
 */
package belrenex.damafree;

import belrenex.damafree.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Keeps the level in a static field and stores it as one line of text in the file ".BelrenexDama".
 */
public class Settings {
    /**
     * Default level 2, kept whenever load fails.
     */
    public static int seviye = 2; //değiştirme burayı

    public static void load(FileIO files) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    files.readFile(DamaConstants.settingsFileName)));
            // An empty file makes readLine return null, and parseInt(null) throws
            // NumberFormatException, so seviye stays unchanged.
            seviye = Integer.parseInt(in.readLine());
        } catch (IOException e) {

        } catch (NumberFormatException e) {

        } finally {
            try {
                // The reader is null if readFile threw, so only an opened stream is closed.
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }

        }
    }

    public static void save(FileIO files) {
	    BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    files.writeFile(DamaConstants.settingsFileName)));
            // Example: seviye 3 is written as "3" followed by a newline, which load reads back
            // with readLine.
            out.write(Integer.toString(seviye));
            out.write("\n"); // Satır sonu kaaktetir ekleyelim, işimize yarayacak
        } catch (IOException e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }

        }
    }
}
