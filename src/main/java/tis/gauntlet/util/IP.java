package tis.gauntlet.util;

import java.util.StringTokenizer;

/**
 * Checks the text of an address field. Accepted forms, as GauntletGUIErrors.ERR_INVALIDIP lists
 * them: a dotted address "10.0.1.120", one with wildcard parts "10.0.1.*" (or "*" alone for any
 * address), and an address with its netmask "10.0.1.0:255.255.255.0", which may not contain
 * wildcards. Host names are refused. The text is checked as given, without trimming.
 */
public class IP {

    String id;

    public IP(String text) {
        id = text;
    }

    /** The text given to the constructor. */
    public String getId() {
        return id;
    }

    /**
     * An empty text is accepted, because optional fields are checked whether filled in or not;
     * callers that need a value test for it themselves.
     */
    public boolean validIP() {
        if (id.length() == 0 || id.equals("*"))
            return true;
        // Any colon sends the whole text to the address:netmask check, which refuses wildcards.
        if (id.indexOf(':') != -1)
            return validIPandMask();
        return toLong(id, true) != -1;
    }

    /** A dotted address whose set bits are contiguous from the left, e.g. 255.255.240.0. */
    public boolean validMask() {
        long mask = toLong(id, false);
        if (mask == -1)
            return false;
        long inverted = ~mask & 0xFFFFFFFFL;
        // inverted + 1 is a power of two only when the host bits are all at the right.
        return (inverted & (inverted + 1)) == 0;
    }

    /**
     * "address:netmask": a dotted address without wildcards and a valid netmask. The address may
     * have host bits set, since interface addresses (192.168.10.1:255.255.255.0) are checked this
     * way too. An empty text and "*" (all addresses, as a security rule's source) are accepted,
     * like in validIP.
     */
    public boolean validIPandMask() {
        if (id.length() == 0 || id.equals("*"))
            return true;
        int colon = id.indexOf(':');
        // There must be exactly one colon, so "a:b:c" is refused.
        if (colon == -1 || id.indexOf(':', colon + 1) != -1)
            return false;
        return toLong(id.substring(0, colon), false) != -1
            && new IP(id.substring(colon + 1)).validMask();
    }

    /**
     * Value of a dotted quad, or -1 when the text is not four numbers 0..255 separated by dots.
     * With wildcards allowed, a "*" part counts as 0.
     */
    static long toLong(String text, boolean wildcards) {
        // StringTokenizer drops empty tokens, so "1..2.3.4" would otherwise count as four parts.
        // These checks catch empty parts at either end and in the middle.
        if (text.startsWith(".") || text.endsWith(".") || text.indexOf("..") != -1)
            return -1;
        StringTokenizer parts = new StringTokenizer(text, ".");
        if (parts.countTokens() != 4)
            return -1;
        long value = 0;
        while (parts.hasMoreTokens()) {
            String part = parts.nextToken();
            int n = 0;
            if (wildcards && part.equals("*")) {
                n = 0;
            } else {
                // At most three digits keeps n small before the 255 check; leading zeros are
                // accepted, so "010" counts as 10.
                if (part.length() == 0 || part.length() > 3)
                    return -1;
                for (int i = 0; i < part.length(); i++) {
                    char c = part.charAt(i);
                    if (c < '0' || c > '9')
                        return -1;
                    n = n * 10 + (c - '0');
                }
                if (n > 255)
                    return -1;
            }
            value = value * 256 + n;
        }
        return value;
    }
}
