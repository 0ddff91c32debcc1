package ipcalc;

/**
 * Binary form of an IPv4 address for the subnet calculator.
 */
public class IpBinaryFormatter {

    /**
     * All 32 bits, most significant first, with a dot after each of the first three octets:
     * 0xC0A8010A gives "11000000.10101000.00000001.00001010" (35 characters).
     */
    public static String toBinaryString(int address) {
        StringBuilder builder = new StringBuilder(35);
        for (int bit = 31; bit >= 0; bit--) {
            builder.append((address >>> bit) & 1);
            if (bit % 8 == 0 && bit > 0) {
                builder.append('.');
            }
        }
        return builder.toString();
    }
}
