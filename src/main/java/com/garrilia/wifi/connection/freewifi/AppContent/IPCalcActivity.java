/*
 * Calculates IPv4 subnet details from a typed dotted-quad address and a prefix length, and shows
 * them in decimal, hexadecimal or binary. onCreate finds the views, fills three linked spinners
 * with the same 30 prefix choices in the same order, and attaches a text watcher and a spinner
 * listener. Both of these call updateResults, which parses the address, applies the mask from the
 * masks table and writes every result view. The spinners share one position index, so the listener
 * copies a selection to the other two before recalculating. Ads are shown on create, on resume and
 * on back press, and the activity closes only after the exit interstitial is dismissed.
 */
package com.garrilia.wifi.connection.freewifi.AppContent;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;
import java.util.Vector;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

public class IPCalcActivity extends AppCompatActivity {
    /**
     * masks[n] is the n-bit prefix mask, so the index is the prefix length from 0 to 32; for
     * example masks[24] is 0xFFFFFF00, which prints as 255.255.255.0. Every mask from masks[1] up
     * is a negative int, and the hosts spinner relies on this.
     */
    public static final int masks[] = {0x00000000, 0x80000000, 0xC0000000, 0xE0000000,
            0xF0000000, 0xF8000000, 0xFC000000, 0xFE000000, 0xFF000000,
            0xFF800000, 0xFFC00000, 0xFFE00000, 0xFFF00000, 0xFFF80000,
            0xFFFC0000, 0xFFFE0000, 0xFFFF0000, 0xFFFF8000, 0xFFFFC000,
            0xFFFFE000, 0xFFFFF000, 0xFFFFF800, 0xFFFFFC00, 0xFFFFFE00,
            0xFFFFFF00, 0xFFFFFF80, 0xFFFFFFC0, 0xFFFFFFE0, 0xFFFFFFF0,
            0xFFFFFFF8, 0xFFFFFFFC, 0xFFFFFFFE, 0xFFFFFFFF};

    public int ipAddress;
    /**
     * Only 1 to 30 can occur, because the spinners offer no other prefixes; this keeps
     * invertedMask at 3 or more, so there are at least two host addresses.
     */
    public int prefixLength;
    public int networkAddress;

    // 1 = decimal, 2 = hexadecimal, 3 = binary
    public int notationMode;

    /**
     * Holds the host bits; for /28 it is 0x0000000F = 15, and adding it to the network address
     * gives the broadcast address.
     */
    public int invertedMask;

    public EditText ipEdit;
    public TextView networkTv;
    public TextView netmaskTv;
    public TextView ipRange1Tv;
    public TextView ipRange2Tv;
    public TextView hostNetTv;
    public TextView broadcastTv;
    public TextView networkBinTv;
    public TextView subnetMaskBinTv;
    public TextView ipRange1BinTv;
    public TextView ipRange2BinTv;
    public TextView broadcastBinTv;
    public TextView errorTv;
    public LinearLayout layoutDecHex;
    public LinearLayout layoutBin;

    /**
     * All three spinners list /30 down to /1, so position p always means prefix 30 - p, and the
     * listener can copy positions between them.
     */
    public Spinner maskBitsSpinner;
    public Spinner subnetMaskSpinner;
    public Spinner hostsSpinner;

    /**
     * Starts in decimal; updateResults later replaces this with the mode read from the radio
     * group.
     */
    public IPCalcActivity() {
        Color.argb(0x22, 0xff, 0x00, 0x00);
        notationMode = 1;
    }

    /**
     * Builds the int by shifting in one octet per piece. It reports bad input only by throwing,
     * and both callers rely on that to blank the results.
     */
    public final int parseAddress(String sAddr) {
        Vector<String> stok = new Vector<String>();
        int i;
        int addr;
        // Splits on every dot. "1.2.3" yields three pieces, so reading addrEl[3] below throws
        // ArrayIndexOutOfBoundsException.
        while ((i = sAddr.indexOf(".")) >= 0) {
            stok.addElement(sAddr.substring(0, i));
            sAddr = sAddr.substring(i + 1);
        }
        stok.addElement(sAddr);
        String addrEl[] = new String[stok.size()];
        if (stok.size() > 0) {
            for (i = 0; i < stok.size(); i++) {
                addrEl[i] = stok.elementAt(i);
            }
        }
        addr = 0;
        for (i = 0; i < 4; i++) {
            if (Integer.parseInt(addrEl[i]) > 0xff || Integer.parseInt(addrEl[i]) < 0) {
                // forces a NumberFormatException for octets outside 0 to 255
                Integer.parseInt("u");
            }
            addr = addr << 8 | Integer.parseInt(addrEl[i]);
        }
        return addr;
    }

    /**
     * Blanks only the eleven result views; errorTv and the visibility of the two layouts are left
     * as they are.
     */
    public final void clearResults() {
        networkTv.setText("");
        netmaskTv.setText("");
        ipRange1Tv.setText("");
        ipRange2Tv.setText("");
        hostNetTv.setText("");
        broadcastTv.setText("");
        networkBinTv.setText("");
        subnetMaskBinTv.setText("");
        ipRange1BinTv.setText("");
        ipRange2BinTv.setText("");
        broadcastBinTv.setText("");
    }

    /**
     * Throws whatever parseAddress throws, before any view is touched, so every caller wraps it in
     * a try block.
     */
    public void updateResults() {
        ipAddress = parseAddress(ipEdit.getText().toString());
        // The default spinner position 2 gives 30 - 2 = /28.
        prefixLength = 30 - maskBitsSpinner.getSelectedItemPosition();
        networkAddress = ipAddress & masks[prefixLength];
        invertedMask = ~masks[prefixLength];

        // The checked button decides the mode and overrides any value set by onRadioButtonClicked.
        // With no button checked the mode becomes 0, no case matches, and every result view is set
        // to empty text.
        RadioGroup rbGroup = findViewById(R.id.radioNotation);
        int checkedId = rbGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.bin_rb) {
            notationMode = 3;
        } else if (checkedId == R.id.dec_rb) {
            notationMode = 1;
        } else if (checkedId == R.id.hex_rb) {
            notationMode = 2;
        } else {
            notationMode = 0;
        }

        String network = "";
        String netmask = "";
        String ipRange1 = "";
        String ipRange2 = "";
        String hostNet = "";
        String broadcast = "";

        String networkBin = "";
        String netmaskBin = "";
        String ipRange1Bin = "";
        String ipRange2Bin = "";
        String broadcastBin = "";

        switch (notationMode) {
            case 1: {
                layoutDecHex.setVisibility(View.VISIBLE);
                layoutBin.setVisibility(View.GONE);

                network = toDecimalDotted(networkAddress) + "/" + Integer.toString(prefixLength);
                netmask = toDecimalDotted(masks[prefixLength]);
                ipRange1 = toDecimalDotted(networkAddress + 1);
                ipRange2 = toDecimalDotted(networkAddress + invertedMask - 1);
                hostNet = Integer.toString(invertedMask - 1);
                broadcast = toDecimalDotted(networkAddress + invertedMask);


                break;
            }
            case 2: {
                layoutDecHex.setVisibility(View.VISIBLE);
                layoutBin.setVisibility(View.GONE);

                // The prefix is also printed in hex, so /28 shows as /1C and 14 hosts show as E.
                network = toHexDotted(networkAddress) + "/" + Integer.toHexString(prefixLength).toUpperCase();
                netmask = toHexDotted(masks[prefixLength]);
                ipRange1 = toHexDotted(networkAddress + 1);
                ipRange2 = toHexDotted(networkAddress + invertedMask - 1);
                hostNet = Integer.toHexString(invertedMask - 1).toUpperCase();
                broadcast = toHexDotted(networkAddress + invertedMask);

                break;
            }
            case 3: {
                layoutDecHex.setVisibility(View.GONE);
                layoutBin.setVisibility(View.VISIBLE);

                // Only the binary strings are filled here; the decimal strings stay empty, so the
                // decimal views come out blank.
                networkBin = toBinaryDotted(networkAddress);
                netmaskBin = toBinaryDotted(masks[prefixLength]);
                ipRange1Bin = toBinaryDotted(networkAddress + 1);
                ipRange2Bin = toBinaryDotted(networkAddress + invertedMask - 1);
                broadcastBin = toBinaryDotted(networkAddress + invertedMask);

                clearResults();

                networkTv.setText(network);
                netmaskTv.setText(netmask);
                ipRange1Tv.setText(ipRange1);
                ipRange2Tv.setText(ipRange2);
                hostNetTv.setText(hostNet);
                broadcastTv.setText(broadcast);

                networkBinTv.setText(networkBin);
                subnetMaskBinTv.setText(netmaskBin);
                ipRange1BinTv.setText(ipRange1Bin);
                ipRange2BinTv.setText(ipRange2Bin);
                broadcastBinTv.setText(broadcastBin);

                break;
            }
        }

        // These writes run after every case, so the strings the chosen mode left empty blank the
        // views of the other mode.
        networkTv.setText(network);
        netmaskTv.setText(netmask);
        ipRange1Tv.setText(ipRange1);
        ipRange2Tv.setText(ipRange2);
        hostNetTv.setText(hostNet);
        broadcastTv.setText(broadcast);

        networkBinTv.setText(networkBin);
        subnetMaskBinTv.setText(netmaskBin);
        ipRange1BinTv.setText(ipRange1Bin);
        ipRange2BinTv.setText(ipRange2Bin);
        broadcastBinTv.setText(broadcastBin);

    }

    /**
     * The >> shift copies the sign bit, but masking with 0xff keeps each octet in 0 to 255, so
     * 192.x.x.x prints as 192, not as a negative number.
     */
    public final String toDecimalDotted(int ipAddr) {
        return ((ipAddr >> 24) & 0xff) + "." +
                ((ipAddr >> 16) & 0xff) + "." +
                ((ipAddr >> 8) & 0xff) + "." +
                (ipAddr & 0xff);
    }

    /**
     * Callers pass one octet from 0 to 255; for example 10 gives "1010", is padded to "    1010",
     * and the spaces then become "00001010".
     */
    public final String toBinaryOctet(int ipAddressByte) {
        return String.format("%8s", Integer.toBinaryString(ipAddressByte)).replace(' ', '0');
    }

    public final String toBinaryDotted(int ipAddr) {
        return toBinaryOctet((ipAddr >> 24) & 0xff) + "." +
                toBinaryOctet((ipAddr >> 16) & 0xff) + "." +
                toBinaryOctet((ipAddr >> 8) & 0xff) + "." +
                toBinaryOctet(ipAddr & 0xff);
    }

    /**
     * For example 10 gives "a", is padded to " a" and becomes "0a"; toHexDotted then turns it to
     * upper case.
     */
    public final String toHexOctet(int ipAddressByte) {
        return String.format("%2s", Integer.toHexString(ipAddressByte)).replace(' ', '0');
    }

    public final String toHexDotted(int ipAddr) {
        return (toHexOctet((ipAddr >> 24) & 0xff) + "." +
                toHexOctet((ipAddr >> 16) & 0xff) + "." +
                toHexOctet((ipAddr >> 8) & 0xff) + "." +
                toHexOctet(ipAddr & 0xff)).toUpperCase();
    }

    /**
     * Goes through onBackPressed, so leaving this way also shows the exit interstitial.
     */
    public void backipcalculator(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_i_p_calc);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Native ad
        AdConfig.getInstance(this)
                .showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1],
                        "");
        RelativeLayout l = findViewById(R.id.rl_anim_header);
        HeaderAnimator.animate(this, l, 4);

        ipEdit = findViewById(R.id.editIP);
        layoutDecHex = findViewById(R.id.layoutDecHex);
        layoutBin = findViewById(R.id.layoutBin);

        networkTv = findViewById(R.id.network_tv);
        netmaskTv = findViewById(R.id.netmask_tv);
        ipRange1Tv = findViewById(R.id.ipRange1_tv);
        ipRange2Tv = findViewById(R.id.ipRange2_tv);
        hostNetTv = findViewById(R.id.hostNet_tv);
        broadcastTv = findViewById(R.id.broadcast_tv);
        errorTv = findViewById(R.id.error_tv);
        networkBinTv = findViewById(R.id.networkBin_tv);
        subnetMaskBinTv = findViewById(R.id.subnetMaskBin_tv);
        ipRange1BinTv = findViewById(R.id.ipRange1Bin_tv);
        ipRange2BinTv = findViewById(R.id.ipRange2Bin_tv);
        broadcastBinTv = findViewById(R.id.broadcastBin_tv);

        clearResults();
        errorTv.setText("   ");

        maskBitsSpinner = findViewById(R.id.spinMaskBits);
        ArrayList<String> al = new ArrayList<String>();
        // Labels run from 30 down to 1, so list position p stands for prefix 30 - p.
        for (int i = 30; i > 0; i--) {
            al.add(Integer.toString(i));
        }
        ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item, al);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maskBitsSpinner.setAdapter(spinnerAdapter);
        maskBitsSpinner.setSelection(2);
        maskBitsSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        subnetMaskSpinner = findViewById(R.id.spinSubnetMask);
        subnetMaskSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        al = new ArrayList<String>();
        // Uses the same order as the prefix spinner; position 2 shows masks[28], 255.255.255.240.
        for (int i = 30; i > 0; i--) {
            al.add(toDecimalDotted(masks[i]));
        }
        spinnerAdapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item, al);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subnetMaskSpinner.setAdapter(spinnerAdapter);
        subnetMaskSpinner.setSelection(2);

        hostsSpinner = findViewById(R.id.spinHostsNet);
        hostsSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        al = new ArrayList<String>();
        for (int i = 30; i > 0; i--) {
            // For a negative mask, -mask is the block size: masks[28] = -16 gives 16 - 2 = 14
            // hosts. masks[1] is Integer.MIN_VALUE, which negates to itself, and MIN_VALUE - 2
            // wraps to 2147483646, that is 2^31 - 2.
            al.add(Integer.toString(-masks[i] - 2));
        }
        spinnerAdapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item, al);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hostsSpinner.setAdapter(spinnerAdapter);
        hostsSpinner.setSelection(2);

        ipEdit.addTextChangedListener(new IpTextWatcher());

        // One listener instance serves all three spinners and tells them apart by the parent
        // argument.
        MaskSpinnerListener mal = new MaskSpinnerListener();
        maskBitsSpinner.setOnItemSelectedListener(mal);
        subnetMaskSpinner.setOnItemSelectedListener(mal);
        hostsSpinner.setOnItemSelectedListener(mal);


    }

    /**
     * Does not call super; the activity finishes only in the interstitial's dismiss callback.
     */
    @Override
    public void onBackPressed() {
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();

            }
        }, "", AdConfig.exitAdId);
    }

    /**
     * Recalculates after every edit of the address field.
     */
    public class IpTextWatcher implements TextWatcher {
        public void afterTextChanged(android.text.Editable s) {
            try {
                parseAddress(ipEdit.getText().toString());
                updateResults();
                errorTv.setText("   ");
            } catch (Exception e) {
                // A non-numeric piece, an octet outside 0 to 255 or fewer than four pieces all end
                // here: the results are cleared and errorTv gets a different text.
                clearResults();
                errorTv.setText(" ");
            }
        }

        public void beforeTextChanged(java.lang.CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(java.lang.CharSequence s, int start,
                                  int before, int count) {
        }
    }

    public class MaskSpinnerListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            int i;
            // Copies the chosen position to the other two spinners, which works because all three
            // lists share the same order.
            if (parent == maskBitsSpinner) {
                i = pos;
                subnetMaskSpinner.setSelection(i);
                hostsSpinner.setSelection(i);
            } else if (parent == subnetMaskSpinner) {
                i = pos;
                maskBitsSpinner.setSelection(i);
                hostsSpinner.setSelection(i);
            } else if (parent == hostsSpinner) {
                i = pos;
                maskBitsSpinner.setSelection(i);
                subnetMaskSpinner.setSelection(i);
            }
            try {
                // With an unparsable address updateResults throws before writing anything, so only
                // the selections change and the cleared results stay.
                updateResults();
            } catch (Exception e1) {

            }

        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * The mode set here is recomputed from the radio group inside updateResults, so the group's
     * checked button decides the result.
     */
    public void onRadioButtonClicked(View radioButton) {
        boolean checked = ((RadioButton) radioButton).isChecked();

        int id = radioButton.getId();
        if (id == R.id.dec_rb) {
            if (checked)
                notationMode = 1;
        } else if (id == R.id.hex_rb) {
            if (checked)
                notationMode = 2;
        } else if (id == R.id.bin_rb) {
            if (checked)
                notationMode = 3;
        }

        try {
            updateResults();
        } catch (Exception e1) {
        }
    }
    /**
     * Requests a banner on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdHelper.getInstance(this).showBanner(this,AdConfig.bannerIds[2],"");

    }
}
