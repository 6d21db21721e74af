/** Replacement (stubs/) for the unserved lrcviewlib library: parses LRC text into rows sorted by time. */
package com.hw.lrcviewlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcDataBuilder {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * Lines are split at newlines and at &lt;br&gt; tags; each [mm:ss.xx] tag at a line's start gives a row
     * with the text after the tags. Lines without a time tag ([ti:...], plain text) are skipped.
     */
    public List<LrcRow> BuildBr(String lyricContent) {
        List<LrcRow> rows = new ArrayList<>();
        if (lyricContent == null) return rows;
        for (String line : lyricContent.split("(?i)\\r?\\n|\\r|<br\\s*/?>")) {
            Matcher m = TAG.matcher(line.trim());
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                String f = m.group(3) == null ? "0" : m.group(3);
                long frac = Long.parseLong(f) * (f.length() == 1 ? 100 : f.length() == 2 ? 10 : 1);
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + frac);
                end = m.end();
            }
            String text = line.trim().substring(end).trim();
            for (long t : times) rows.add(new LrcRow(t, text));
        }
        Collections.sort(rows, new Comparator<LrcRow>() {
            @Override
            public int compare(LrcRow a, LrcRow b) {
                return Long.compare(a.CurrentRowTime, b.CurrentRowTime);
            }
        });
        return rows;
    }
}
