/*
 * Wraps android.net.MailTo behind a static parse factory and exposes only its to, subject, cc and
 * body. The private constructor forces callers through parse, which leaves all parsing to the
 * platform.
 */
package com.zenvevia.amp.lib.map.gps_map.share;

/**
 * The parts of a mailto: URL, as android.net.MailTo parses them.
 */
public class MailTo
{
    private final android.net.MailTo mailTo;

    private MailTo(final android.net.MailTo mailTo)
    {
        this.mailTo = mailTo;
    }

    public static MailTo parse(final String url)
    {
        return new MailTo(android.net.MailTo.parse(url));
    }

    public String getTo()
    {
        return mailTo.getTo();
    }

    public String getSubject()
    {
        return mailTo.getSubject();
    }

    public String getCc()
    {
        return mailTo.getCc();
    }

    public String getBody()
    {
        return mailTo.getBody();
    }
}
