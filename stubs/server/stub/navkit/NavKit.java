/*
 * Stand-in for the NavKit resource archives that the navigation SDK reads (test scope). The real
 * archives ship with the product and are not in the tree. This writes archives of the same layout
 * (NavKit/NK_common.zip, NavKit/NK_<locale>.zip, NavKit/NK_<locale>[-<voice>]_audio.zip, each with
 * its template library data.tpl and the .tps documents the SDK asks for) into a directory; the
 * system property navkit.dir (ltk.sdk.TemplateResource) points the SDK at it. The documents carry
 * the elements the SDK looks up (nav-config, ped-nav-config, distance) and nothing else.
 */
package stub.navkit;

import com.jalnetec.xml.PacketEncoder;
import com.jalnetec.xml.XmlNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NavKit {

    private static final String[] TEMPLATES = {"admin", "nav-config", "ped-nav-config", "distance-config", "distance",
            "images", "voices", "voice-properties", "ttf-mapping", "hov-mapping", "language-config"};

    private NavKit() {
    }

    /** Writes the archives for the locale (and voice, may be null) under dir/NavKit and returns dir. */
    public static File write(File dir, String locale, String voice) throws IOException {
        File navkit = new File(dir, "NavKit");
        navkit.mkdirs();
        Map<String, XmlNode> common = new LinkedHashMap<>();
        XmlNode admin = new XmlNode("admin");
        new XmlNode("nav-config", admin);
        new XmlNode("ped-nav-config", admin);
        common.put("admin.tps", admin);
        XmlNode distance = new XmlNode("distance-config");
        new XmlNode("distance", distance);
        common.put("distance.tps", distance);
        common.put("images.tps", new XmlNode("images"));
        common.put("images-USA.tps", new XmlNode("images"));
        common.put("ttfmapping.tps", new XmlNode("ttf-mapping"));
        common.put("hovmapping.tps", new XmlNode("hov-mapping"));
        common.put("langconf.tps", new XmlNode("language-config"));
        zip(new File(navkit, "NK_common.zip"), common);

        Map<String, XmlNode> localized = new LinkedHashMap<>();
        localized.put("voices.tps", new XmlNode("voices"));
        localized.put("TTS_basicaudio.tps", new XmlNode("voice-properties"));
        zip(new File(navkit, "NK_" + locale + ".zip"), localized);

        Map<String, XmlNode> audio = new LinkedHashMap<>();
        audio.put("voice_properties.tps", new XmlNode("voice-properties"));
        String name = voice == null || voice.isEmpty() ? "NK_" + locale + "_audio.zip" : "NK_" + locale + "-" + voice + "_audio.zip";
        zip(new File(navkit, name), audio);
        return dir;
    }

    private static void zip(File file, Map<String, XmlNode> docs) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("data.tpl"));
            out.write(String.join("\n", TEMPLATES).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            for (Map.Entry<String, XmlNode> e : docs.entrySet()) {
                PacketEncoder enc = new PacketEncoder(new PacketEncoder.Settings(TEMPLATES, false));
                enc.add(e.getValue());
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(enc.toByteArray());
                out.closeEntry();
            }
        }
    }
}
