/*
 * Parses a "notification" element in the tixasns:iq:syschange namespace into a NewSyschangeIQ,
 * which IncomingPacketListener broadcasts with type code 4.
 */
package com.valleren.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SyschangeIQProvider implements IQProvider{

    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        boolean done = false;
        NewSyschangeIQ iq=new NewSyschangeIQ();
        while (!done) {
            // Just the json text is read; other child elements are ignored, and the loop exits at
            // the closing notification tag.
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                if ("json".equals(parser.getName())) {
                	iq.setJson(parser.nextText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("notification".equals(parser.getName())) {
                    done = true;
                }
            }
        }

        return iq;
    }

}
