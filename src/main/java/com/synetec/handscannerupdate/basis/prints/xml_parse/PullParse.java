/*
 * Turns an XML document into a flat list of maps in document order, one map per element, and drops
 * the nesting. getInstance returns a single shared instance, created on first use. xmlParse reads
 * the stream as UTF-8. On a parse or read error it logs the error and returns the elements
 * collected so far.
 */
package com.synetec.handscannerupdate.basis.prints.xml_parse;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印样式 XML 解析（Pull 方式）：每个元素一项，Map 里是它的属性，
 * 元素名在 "tag"，文字内容在 "text"。
 */
public class PullParse {

    private static PullParse pullParse;

    /**
     * The instance has no fields, so sharing it carries no state from one parse to the next.
     */
    public static PullParse getInstance() {
        if (pullParse == null) {
            pullParse = new PullParse();
        }
        return pullParse;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> xmlParse(InputStream in) {
        List<Map<String, String>> items = new ArrayList<>();
        // A null stream gives an empty list instead of an exception.
        if (in == null) {
            return (List<T>) items;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Map<String, String> current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Attributes are put after "tag", so an attribute literally named tag replaces
                    // the element name; an element with no text gets no "text" key.
                    current = new LinkedHashMap<>();
                    current.put("tag", parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        current.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    items.add(current);
                } else if (event == XmlPullParser.TEXT && current != null && !parser.isWhitespace()) {
                    current.put("text", parser.getText().trim());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return (List<T>) items;
    }
}
