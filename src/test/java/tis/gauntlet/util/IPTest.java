/*
 * Checks the address validator against fixed strings. Every entry of the first test's arrays must
 * pass validIP, validMask or validIPandMask, and every entry of the second's must fail. Each
 * string doubles as the assertion message, so a failing case names itself.
 */
package tis.gauntlet.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IPTest {

    @Test
    public void acceptedForms() {
        // Empty text, a lone star and a star as the last octet all pass as addresses, and so does
        // an address carrying a mask after a colon.
        String[] ips = { "", "10.0.1.120", "10.0.1.*", "*", "10.0.1.0:255.255.255.0", "0.0.0.0" };
        for (int i = 0; i < ips.length; i++)
            assertTrue(ips[i], new IP(ips[i]).validIP());
        String[] masks = { "255.255.255.0", "255.255.240.0", "0.0.0.0", "255.255.255.255" };
        for (int i = 0; i < masks.length; i++)
            assertTrue(masks[i], new IP(masks[i]).validMask());
        String[] pairs = { "10.0.1.0:255.255.255.0", "192.168.10.1:255.255.255.0", "", "*" };
        for (int i = 0; i < pairs.length; i++)
            assertTrue(pairs[i], new IP(pairs[i]).validIPandMask());
    }

    @Test
    public void refusedForms() {
        String[] ips = { "10.0.1", "10.0.1.256", "10.0.1.1.1", "10..1.1", "host.example.com",
                         " 10.0.1.1", "10.0.1.-1", "10.0.1.*:255.255.255.0" };
        for (int i = 0; i < ips.length; i++)
            assertFalse(ips[i], new IP(ips[i]).validIP());
        String[] masks = { "", "255.0.255.0", "255.255.255.1", "255.255.256.0", "*.0.0.0" };
        for (int i = 0; i < masks.length; i++)
            assertFalse(masks[i], new IP(masks[i]).validMask());
        String[] pairs = { ":", "10.0.1.0", "10.0.1.0:", "10.0.1.*:255.255.255.0",
                           "10.0.1.0:255.0.255.0", "10.0.1.0:255.255.255.0:1" };
        for (int i = 0; i < pairs.length; i++)
            assertFalse(pairs[i], new IP(pairs[i]).validIPandMask());
    }
}
