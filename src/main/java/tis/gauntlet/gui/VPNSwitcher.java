package tis.gauntlet.gui;

/**
 * Build switches of the VPN features, fixed here since nothing sets them.
 * gvpnInstalled: the IPsec link modes (ISAKMP, static keys and swIPe) and their link settings;
 * false leaves swIPe alone.
 * domestic: Triple DES is offered; false is the export variant without it, with a 24 hour
 * lifetime limit on "Triple DES with RK".
 */
public class VPNSwitcher {
    /**
     * These are static and public, so the values set here apply across the whole VM.
     */
    public static boolean gvpnInstalled = true;
    public static boolean domestic = true;
}
