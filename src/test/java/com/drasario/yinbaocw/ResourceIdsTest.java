/*
 * Reads the R.txt symbol list into a map keyed by resource type and name, then reflects over every
 * static field of each nested class of the listed R classes and compares it with that map,
 * decoding hex values and styleable arrays with Integer.decode. A second test checks that ids also
 * declared by androidx R classes resolve to the same values as the app's.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Plain JUnit: every field of the hand-written R classes must equal the id aapt assigned
 * (target/aapt/R.txt, written by build-res.sh via --output-text-symbols).
 */
public class ResourceIdsTest {
    /**
     * The R classes whose every static field must appear in R.txt.
     */
    private static final Class<?>[] HAND_WRITTEN = {
        com.drasario.yinbaocw.R.class, com.android.commonui.R.class,
        com.drasario.arcadegame.R.class, com.itheima.wheelpicker.R.class,
        com.jaldador.netword.R.class, com.android.common_utils.R.class,
    };

    private static Map<String, String> readRTxt() throws Exception {
        Path rtxt = Paths.get("target", "aapt", "R.txt");
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // "int layout ui_swi_list 0x7f0c0175" / "int[] styleable RockerView { 0x7f04005d, ... }"
            String[] p = line.split(" ", 4);
            // Lines with fewer than four parts are skipped; keys look like layout/ui_swi_list.
            if (p.length == 4) m.put(p[1] + "/" + p[2], p[3].trim());
        }
        return m;
    }

    @Test
    public void handWrittenIdsEqualAaptIds() throws Exception {
        Map<String, String> aapt = readRTxt();
        int checked = 0;
        for (Class<?> r : HAND_WRITTEN) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getDeclaredFields()) {
                    // Only static fields are resource ids; any others are skipped.
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    String key = type.getSimpleName() + "/" + f.getName();
                    // The key is the nested class's simple name, such as id or layout, plus the
                    // field name.
                    String expected = aapt.get(key);
                    assertNotNull(r.getName() + ": aapt has no " + key, expected);
                    if (f.getType() == int[].class) {
                        // Strips braces and whitespace, so "{ 0x7f04005d }" gives one part that
                        // Integer.decode reads as hex.
                        String[] parts = expected.replaceAll("[{}\\s]", "").split(",");
                        int[] want = new int[parts.length];
                        for (int i = 0; i < parts.length; i++) want[i] = Integer.decode(parts[i]);
                        assertArrayEquals(r.getName() + " " + key, want, (int[]) f.get(null));
                    } else {
                        assertEquals(r.getName() + " " + key, (int) Integer.decode(expected), f.getInt(null));
                    }
                    checked++;
                }
            }
        }
        // Guards against the loops checking nothing, for instance if no nested classes were found.
        assertTrue(checked > 30);
    }

    @Test
    public void aarRClassesShareTheAppIds() {
        // id/title is defined by both appcompat/core and the app; one id for everybody
        assertEquals(com.android.commonui.R.id.title, androidx.appcompat.R.id.title);
        // The same resource name declared in several R classes must map to one id.
        assertEquals(com.android.commonui.R.id.title, androidx.core.R.id.title);
        assertEquals(com.drasario.yinbaocw.R.layout.activity_main, androidx.appcompat.R.layout.activity_main);
    }
}
