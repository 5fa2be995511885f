/*
 * Unpacks a zipped pass into its own randomly named folder under the app cache, then builds a
 * PKPass from its pass.json with localized strings applied. The constructor extracts at once and
 * keeps only the folder path, which is null if extraction threw. loadPass reads pass.json, picks a
 * pass.strings file from an .lproj folder, replaces each quoted key in the JSON with its value,
 * and parses the result with Gson, retrying once with trailing commas removed. cleanup deletes
 * that folder, so it belongs after loadPass.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.renlarel.pass2pay2.pkpass.json.PKPass;

import java.util.stream.Collectors;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class PassLoader {
    /**
     * 'Z' is a quoted literal in this pattern, so it is matched as text and not read as a zone.
     */
    private final Gson gson;
    private final Context context;

    /**
     * Path of this loader's extraction folder. It is null when extraction failed, and then
     * loadPass reads the relative path null/pass.json and gets empty text.
     */
    private final String passDirectory;

    public PassLoader(Context context, InputStream inputStream) {
        this.gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .create();

        this.context = context;

        String dir = null;
        try {
            // Any Throwable from extraction is printed and swallowed, so a bad archive does not
            // make construction fail.
            dir = extractZip(inputStream, context.getCacheDir());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        passDirectory = dir;
    }

    /**
     * Removes commas that directly precede a closing brace, so the JSON can be
     * parsed by GSON.
     */
    public static String removeTrailingCommas(String json) {
        // (?s) lets the dot match newlines. A comma followed by one or two characters, optional
        // spaces and a closing brace loses the comma, so {"a":1,\n} becomes {"a":1\n}. A comma
        // directly before the brace, or one before ], stays.
        return json.replaceAll("(?s)(,)(.{1,2} *\\})", "$2");
    }

    static class StringEntry {
        String key;
        String value;

        StringEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Copies only the current archive entry, because the archive stream returns -1 at the end of
     * each entry. That stream is left open so the next entry can still be read. A ZipException
     * while reading is swallowed and leaves a partial file; the buffered stream is then flushed,
     * synced to disk and closed.
     */
    private void copyStreamToFile(InputStream in, File outputFile) throws IOException {
        byte[] buffer = new byte[1024];
        FileOutputStream out = new FileOutputStream(outputFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
        try {
            int length;
            while ((length = in.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, length);
            }
        } catch (ZipException e) {
        } finally {
            try {
                bufferedOutputStream.flush();
                out.getFD().sync();
                bufferedOutputStream.close();
            } catch (ZipException ex) {
            }
        }
    }

    /**
     * Deletes the whole cache folder, including the folders of every other loader; failures are
     * ignored.
     */
    public static void clearCacheDir(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            deleteRecursively(cacheDir);
        } catch (Exception e) {
        }
    }

    public static boolean deleteRecursively(File dir) {
        // Depth-first: children go before their folder, and the first failure stops the walk and
        // leaves the rest in place. A null or missing path returns false.
        if (dir != null && dir.isDirectory()) {
            for (String child : dir.list()) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Collects the names of subfolders whose name contains "lproj" and that hold a file whose name
     * contains "pass.strings". A null or unreadable path gives an empty list.
     */
    private ArrayList<String> findLocalizedDirs(String passDirectory) {
        ArrayList<String> dirs = new ArrayList<String>();
        if (passDirectory == null) {
            return dirs;
        }
        File passFiles = new File(passDirectory);
        File[] files = passFiles.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    boolean foundStringFile = false;
                    if (file.getName().contains("lproj")) {
                        File[] localizedFiles = file.listFiles();
                        if (localizedFiles != null) {
                            for (File localizedFile : localizedFiles) {
                                if (localizedFile.isFile()) {
                                    if (localizedFile.getName().contains("pass.strings")) {
                                        foundStringFile = true;
                                    }
                                }
                            }
                        }
                        if (foundStringFile) {
                            dirs.add(file.getName());
                        }
                    }
                }
            }

        }
        return dirs;
    }

    /**
     * Guesses the encoding from the first two bytes: FE FF gives UTF-16BE and FF FE gives
     * UTF-16LE. Anything else gives UTF-8, including a file shorter than two bytes, where the
     * zeroed buffer matches neither mark.
     */
    private static Charset detectCharset(File f) {
        try {
            InputStream input = new FileInputStream(f);
            byte[] buf = new byte[2];
            input.read(buf);
            input.close();
            byte[] utf16BOM = new byte[]{-2, -1}; // utf-16 be 0xFE 0xFF
            byte[] utf16LEBOM = new byte[]{-1, -2}; //utf-16 le
            if (Arrays.equals(buf, utf16BOM)) {
                return StandardCharsets.UTF_16BE;
            } else if (Arrays.equals(buf, utf16LEBOM)) {
                return StandardCharsets.UTF_16LE;
            } else {
                return StandardCharsets.UTF_8;
            }
        } catch (Exception e) {
        }
        // Reached only when opening or reading the file threw.
        return StandardCharsets.UTF_16BE;
    }

    private String extractZip(InputStream pkPass, File file) throws IOException {
        // A random folder name keeps each loader's extraction separate, which cleanup relies on.
        String uuid = UUID.randomUUID().toString();

        File passDirectory = new File(file, uuid);
        //noinspection ResultOfMethodCallIgnored
        passDirectory.mkdir();

        ArchiveInputStream i = new ArchiveStreamFactory().createArchiveInputStream(ArchiveStreamFactory.ZIP, pkPass);

        ZipArchiveEntry entry = null;
        // Each target path is checked with isInsideDirectory. Entries that resolve outside the
        // pass folder, such as "../x", are skipped and not written.
        while ((entry = (ZipArchiveEntry) i.getNextEntry()) != null) {
            String entryName = entry.getName();
            if (entry.isDirectory()) {
                File passDir = new File(passDirectory, entry.getName());
                if (!isInsideDirectory(passDirectory, passDir)) {
                    continue;
                }
                if (!passDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    passDir.mkdirs();
                }
            } else {
                File dir = null;
                // File entries are split at the last File.separator, so "en.lproj/pass.strings"
                // gives folder en.lproj and file pass.strings. A name whose only separator is at
                // index 0 is not split.
                int idx = entryName.lastIndexOf(File.separator);
                if (idx > 0) {
                    String subDir = entryName.substring(0, idx);
                    String fileName = entryName.substring(idx + 1);
                    dir = new File(passDirectory, subDir);
                    if (!isInsideDirectory(passDirectory, dir)) {
                        continue;
                    }

                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();

                    entryName = fileName;
                }

                File dataDir = (dir == null) ? passDirectory : dir;
                File newFile = new File(dataDir, entryName);
                if (!isInsideDirectory(passDirectory, newFile)) {
                    continue;
                }
                copyStreamToFile(i, newFile);
            }
        }

        return passDirectory.getPath();
    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison. Appending the separator
     * stops /cache/abc from matching /cache/abcd.
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    public void cleanup() {
        // Removes this pass's extraction only; other loaders may still be reading theirs.
        if (passDirectory != null) {
            deleteRecursively(new File(passDirectory));
        }
    }

    /**
     * Puts a newline after each "; so that entries written on one line become separate lines: "a"
     * = "b";"c" = "d"; turns into two lines. A null input makes replaceAll throw, which is caught,
     * and null is returned.
     */
    public String formatStrings(String strings) {
        try {
            strings = strings.replaceAll("\";", "\";\n");
        } catch (Throwable throwable) {
            // ignore
        }
        return strings;
    }

    /**
     * Picks pass.strings from the only localized folder if there is one. Otherwise it takes the
     * first folder whose name contains the device language plus .lproj (de.lproj for German), then
     * one containing en.lproj, then the first collected. It returns null when no folder holds a
     * strings file.
     */
    public File findStringsFile(String passDirectory) {
        ArrayList<String> dirs = findLocalizedDirs(passDirectory);
        if (!dirs.isEmpty()) {
            if (dirs.size() == 1) {
                return new File(passDirectory + "/" + dirs.get(0) + "/pass.strings");
            } else {
                // favor device language
                for (String dir : dirs) {
                    if (dir.contains(Locale.getDefault().getLanguage() + ".lproj")) {
                        return new File(passDirectory + "/" + dir + "/pass.strings");
                    }
                }

                for (String dir : dirs) {
                    if (dir.contains("en" + ".lproj")) {
                        return new File(passDirectory + "/" + dir + "/pass.strings");
                    }
                }

                // just return the first strings
                return new File(passDirectory + "/" + dirs.get(0) + "/pass.strings");
            }
        }

        return null;
    }

    public String readFileText(File file) {
        StringBuilder fileContents = new StringBuilder();
        try {
            // Lines are rejoined with the platform line separator, with none after the last. On
            // any error the text read so far is returned, which may be empty.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file.getAbsolutePath()), detectCharset(file)));
            boolean isFirstLine = true;
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!isFirstLine) {
                    fileContents.append(System.getProperty("line.separator"));
                } else {
                    isFirstLine = false;
                }
                fileContents.append(line);
            }
            bufferedReader.close();
        } catch (Exception e) {
            // do nothing
        }
        return fileContents.toString();
    }

    public ArrayList<StringEntry> parseStringsFile(File file) {
        ArrayList<StringEntry> stringEntries = new ArrayList<StringEntry>();
        try {
            // A file that can't be opened throws into the outer catch and gives an empty list. If
            // readAllText returns null, the split throws and the result is the same.
            String stringFileContents = formatStrings(readAllText(new InputStreamReader(new FileInputStream(file.getAbsolutePath()), detectCharset(file))));
            String[] lines = stringFileContents.split("\n");
            for (String l : lines) {
                try {
                    l = l.replaceAll("\\/\\*([\\S\\s]+?)\\*\\/", "");
                    l = l.trim();
                    l = l.trim();
                    if (l.length() > 0 && l.contains("=")) {
                        // The first quoted text on each side is taken, so "Title" = "Titel"; gives
                        // key Title and value Titel. Lines without quotes throw and are skipped by
                        // the inner catch, and empty keys or values are dropped.
                        String[] tokens = l.split("=");
                        String key = tokens[0].split("\"")[1];
                        String value = tokens[1].split("\"")[1];
                        if (key.length() > 0 && value.length() > 0) {
                            stringEntries.add(new StringEntry(key, value));
                        }
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            // will just use the base unlocalized file
        }
        return stringEntries;
    }

    /**
     * Joins all lines with \n and closes the reader. On error it prints the trace and returns
     * null.
     */
    public String readAllText(InputStreamReader inputStreamReader) {
        try (BufferedReader br = new BufferedReader(inputStreamReader)) {
            return br.lines().collect(Collectors.joining("\n"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PKPass loadPass() {
        String passJson = readFileText(new File(passDirectory + "/pass.json"));
        File stringsFile = findStringsFile(passDirectory);
        if (stringsFile != null) {
            ArrayList<StringEntry> stringEntries = parseStringsFile(stringsFile);
            if (!stringEntries.isEmpty()) {
                for (StringEntry se : stringEntries) {
                    // Every quoted occurrence of the key is replaced, field names included: with
                    // key LABEL and value Name, "LABEL" becomes "Name". Entries are applied in
                    // file order, so a value equal to a later key is replaced again.
                    passJson = passJson.replace("\"" + se.getKey() + "\"", "\"" + se.getValue() + "\"");
                }
            }
        }

        PKPass pkPass = null;
        // A first parse failure of any kind leads to one retry with trailing commas removed; an
        // exception from the retry is not caught.
        try {
            StringReader passReader = new StringReader(passJson);
            pkPass = gson.fromJson(passReader, PKPass.class);
        } catch (Exception ex) {
            String fpass = removeTrailingCommas(passJson);
            StringReader passReader = new StringReader(fpass);
            pkPass = gson.fromJson(passReader, PKPass.class);
        }
        return pkPass;
    }
}
