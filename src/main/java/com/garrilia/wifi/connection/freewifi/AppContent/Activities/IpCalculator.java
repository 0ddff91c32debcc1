/*
 * Computes IPv4 subnet figures from a typed dotted address and a prefix length chosen from one of
 * two spinners whose entries line up by index: one lists prefix lengths, the other masks. The
 * spinner listeners keep both spinners on the same position and rerun calculate. calculate parses
 * the address, derives the network, last address, host count, wildcard and binary strings, and
 * writes them to the result views. The fields ip and bits hold the last valid input: onStop
 * refreshes and stores them in activity-private preferences, and onCreate reads them back. Reset
 * or an activity result replaces them before restoreInputs pushes them into the views.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;

import ipcalc.IpBinaryFormatter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * IP subnet calculator activity
 *
 */
public class IpCalculator extends AppCompatActivity {

    /**
     * Columns requested from a returned content row; onActivityResult reads the ip at index 1 and
     * the prefix length at index 2, so this order matters.
     */
    public static final String[] PROJECTION =
            new String[] { "_id", "ip", "bits" };
    /**
     * Last accepted address text. calculate writes it only after the address parses, so invalid
     * input leaves the previous value for onStop to save.
     */
    public String ip;
    /**
     * Prefix length; the bit length spinner shows it at position bits - 1, so the default 24 maps
     * to position 23.
     */
    public int bits;
    public AutoCompleteTextView ipAddressInput;
    public Context context;
    /**
     * Played on the address range view after each displayed result; it stays null until onCreate
     * loads it.
     */
    public Animation highlightAnimation;

    {
        highlightAnimation = null;
    }

    /**
     * Picking a prefix length moves the mask spinner to the same index, then recalculates and
     * displays the result.
     */
    public AdapterView.OnItemSelectedListener bitlengthSelectionListener =
            new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        IpCalculator.syncSubnetToBitlength(IpCalculator.this);
                        calculate(true);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return;
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    IpCalculator.syncSubnetToBitlength(IpCalculator.this);
                }
            };

    /**
     * The bad-address text appears only when calculate returns false. For a malformed address
     * calculate has already emptied every result view, so only the range view ends up holding the
     * error.
     */
    public View.OnClickListener calculateClickListener =
            new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        try {
                            if (!IpCalculator.this.calculate(true)) {
                                ((TextView) IpCalculator.this.findViewById(R.id.address_range)).setText(R.string.err_bad_ip);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Resets to an empty address and prefix 24, pushes these into the inputs, then empties all
     * result views.
     */
    public View.OnClickListener resetClickListener =
            new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        IpCalculator.this.ip = "";
                        IpCalculator.this.bits = 24;
                        IpCalculator.this.restoreInputs();
                        IpCalculator.this.clearResults();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Mirrors the bit length listener: choosing a mask moves the bit length spinner to the same
     * index, then recalculates.
     */
    public AdapterView.OnItemSelectedListener subnetSelectionListener =
            new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        IpCalculator.syncBitlengthToSubnet(IpCalculator.this);
                        calculate(true);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return;
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    IpCalculator.syncBitlengthToSubnet(IpCalculator.this);
                }
            };

    /**
     * Matching prefix and mask entries share an index in the two spinners, so copying the position
     * is enough to keep them in step.
     */
    public static void syncSubnetToBitlength(IpCalculator ipCalculator) {
        try {
            ((Spinner) ipCalculator.findViewById(R.id.subnetmask)).setSelection(((Spinner) ipCalculator.findViewById(R.id.bitlength)).getSelectedItemPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncBitlengthToSubnet(IpCalculator ipCalculator) {
        try {
            ((Spinner) ipCalculator.findViewById(R.id.bitlength)).setSelection(((Spinner) ipCalculator.findViewById(R.id.subnetmask)).getSelectedItemPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the text is null, when it is no dotted address, or when no prefix is
     * selected. Otherwise it returns true, and also after an exception, so the click handler shows
     * no error text then. With showResult false only ip and bits are updated; onStop uses this
     * before saving.
     */
    public final boolean calculate(boolean showResult) {
        try {
            TextView textView = findViewById(R.id.address_range);
            TextView textView2 = findViewById(R.id.maximum_addresses);
            TextView wildcardTextView = findViewById(R.id.wildcard);
            TextView textView3 = findViewById(R.id.ip_binary_network);
            TextView textView4 = findViewById(R.id.ip_binary_host);
            TextView textView5 = findViewById(R.id.ip_binary_netmask);
            Spinner spinner = findViewById(R.id.bitlength);
            Spinner spinner2 = findViewById(R.id.subnetmask);
            Editable editable = this.ipAddressInput.getText();
            if (editable == null) {
                return false;
            }
            String charSequence = editable.toString();
            // the typed address must be four dotted numbers from 0 to 255; an empty field stands for 0.0.0.0
            String[] strings = charSequence.isEmpty() ? new String[] {"0", "0", "0", "0"} : charSequence.split("\\.", -1);
            int address = 0;
            for (String str2 : strings) {
                // There must be exactly four pieces, each one to three digits and not above 255.
                // Split with limit -1 keeps trailing empty pieces, so "10.0.0." fails on its empty
                // fourth part and "1.2.3.4.5" fails on length.
                if (strings.length != 4 || !str2.matches("\\d{1,3}") || Integer.parseInt(str2) > 255) {
                    clearResults();
                    return false;
                }
                address = (address << 8) | Integer.parseInt(str2);
            }

            String selectedBits = (String) spinner.getSelectedItem();
            if (selectedBits == null) {
                return false;
            }
            // the bit length entries carry one leading character before the number
            int parseInt = Integer.parseInt(selectedBits.substring(1));
            int hostMask = (1 << (32 - parseInt)) - 1;
            int netMask = ~hostMask;
            int network = netMask & address;
            String formatIpAddress = formatIpAddress(network);
            String formatIpAddress2 = formatIpAddress(network | hostMask);
            // Usable hosts exclude the network and last addresses: /24 gives 255 - 1 = 254, /31
            // gives 1 - 1 = 0, and /32, with hostMask 0, also gives 0.
            int hostCount = hostMask > 0 ? hostMask - 1 : 0;
            String formatIpAddress4 = formatIpAddress(hostMask);
            // The binary strings are built from the typed address, not the network, and from the
            // mask; the address string is later cut at the prefix boundary.
            String networkBinary = IpBinaryFormatter.toBinaryString(address);
            String netMaskBinary = IpBinaryFormatter.toBinaryString(netMask);
            // ip and bits change only here, after parsing has succeeded. So onStop, through
            // calculate(false), saves the current input if it is valid and otherwise keeps the old
            // one.
            this.ip = charSequence;
            this.bits = parseInt;
            if (showResult) {
                String concat = formatIpAddress;
                concat += " - " + formatIpAddress2;


                textView.setText(concat);
                String format = String.format("%d", hostCount);
                textView2.setText(format);

                wildcardTextView.setText(formatIpAddress4);
                // Shifts the cut index into the binary address string by one for each complete
                // octet the prefix covers: /24 cuts at 27, /20 at 22, /8 at 9 and /7 at 7.
                if (parseInt >= 24) {
                    parseInt += 3;
                } else if (parseInt >= 16) {
                    parseInt += 2;
                } else if (parseInt >= 8) {
                    parseInt++;
                }
                // The part before the cut goes to the network view and the rest to the host view.
                String substring = networkBinary.substring(0, parseInt);
                String substring2 = networkBinary.substring(parseInt);
                textView3.setText(substring);
                textView4.setText(substring2);
                textView5.setText(netMaskBinary);
                textView.startAnimation(this.highlightAnimation);
                String selectedSubnet = (String) spinner2.getSelectedItem();
                // The result also goes to a notification only when the default preference
                // "notification" is set; the mask text comes from the mask spinner's selected
                // item.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notification", false)) {
                    WifiUtils.showNotification(this.context, this.ip, this.bits, selectedSubnet, concat, format, formatIpAddress4);
                }
            }
            return true;
        } catch (Exception e3) {
            e3.printStackTrace();
            return true;
        }
    }

    /**
     * Empties all six result views; called for a malformed address and on reset.
     */
    public final void clearResults() {
        try {
            TextView textView = findViewById(R.id.address_range);
            TextView textView2 = findViewById(R.id.maximum_addresses);
            TextView textView3 = findViewById(R.id.wildcard);
            TextView textView4 = findViewById(R.id.ip_binary_network);
            TextView textView5 = findViewById(R.id.ip_binary_host);
            TextView textView6 = findViewById(R.id.ip_binary_netmask);
            textView.setText("");
            textView2.setText("");
            textView3.setText("");
            textView4.setText("");
            textView5.setText("");
            textView6.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String formatIpAddress(int address) {
        // Each octet is shifted down and masked. For 0xC0A8010A the top byte shifts to -64 through
        // sign extension, and & 0xff turns it into 192. The other three masks each select one
        // byte, giving 168, 1 and 10.
        return String.format("%d.%d.%d.%d", (~0xffffff & address) >> 24 & 0xff, (16711680 & address) >> 16, (65280 & address) >> 8, 255 & address);
    }

    /**
     * Puts ip into the text field and selects position bits - 1 in the bit length spinner. When
     * that selection changes, the bit length listener moves the mask spinner to match.
     */
    public final void restoreInputs() {
        try {
            this.ipAddressInput.setText(this.ip);
            ((Spinner) findViewById(R.id.bitlength)).setSelection(this.bits - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void backipcalculator(View view) {
        onBackPressed();
    }

    /**
     * Request 0 with RESULT_OK (-1) loads an address and prefix from the first row of the returned
     * content URI, restores the inputs and recalculates. Request 1 with RESULT_OK only replaces
     * the address text from the "IP" extra and does not recalculate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            if (resultCode == -1) {
                try {
                    Uri data = intent.getData();
                    if (data != null) {
                        Cursor query = getContentResolver().query(data, PROJECTION, null, null, null);
                        if (query != null) {
                            query.moveToFirst();
                            this.ip = query.getString(1);
                            this.bits = query.getInt(2);
                            query.close();
                            restoreInputs();
                            calculate(true);
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 1 && resultCode == -1) {
            String stringExtra = intent.getStringExtra("IP");
            this.ip = stringExtra;
            this.ipAddressInput.setText(stringExtra);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is handed to MainActivity.finishActivity instead of the default
        // behaviour.
        MainActivity.finishActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ipcalculator_activity);
        this.context = this;
        final Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.otf");
        try {
            this.highlightAnimation = AnimationUtils.loadAnimation(this.context, R.anim.highlight);

            new RelativeLayout.LayoutParams(-1, -2).addRule(12);
            // getPreferences is private to this activity. CurrentIP and CurrentBits are written in
            // onStop and default to an empty address and prefix 24 on first start.
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            this.ip = preferences.getString("CurrentIP", "");
            this.bits = preferences.getInt("CurrentBits", 24);
            final Spinner spinner = findViewById(R.id.bitlength);
            spinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ArrayAdapter instance_bitlengths = ArrayAdapter.createFromResource(this.context, R.array.bitlengths, R.layout.spinner_item);
            instance_bitlengths.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(instance_bitlengths);
            final Spinner spinner2 = findViewById(R.id.subnetmask);
            spinner2.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ArrayAdapter instance_subnets = ArrayAdapter.createFromResource(this.context, R.array.subnets, R.layout.spinner_item);
            instance_subnets.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner2.setAdapter(instance_subnets);
            spinner.setOnItemSelectedListener(this.bitlengthSelectionListener);
            spinner2.setOnItemSelectedListener(this.subnetSelectionListener);
            // Both spinners start at the same index, bits - 1, which is the alignment the sync
            // methods rely on.
            spinner.setSelection(this.bits - 1);
            spinner2.setSelection(this.bits - 1);
            findViewById(R.id.calculate).setOnClickListener(this.calculateClickListener);
            findViewById(R.id.reset).setOnClickListener(this.resetClickListener);
            this.ipAddressInput = findViewById(R.id.ipaddress);
            // An empty saved address leaves the field as the layout set it.
            if (!this.ip.equals("")) {
                this.ipAddressInput.setText(this.ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // "input_keyboard" chooses the input type. The text option sets TYPE_CLASS_TEXT,
            // custom_hex leaves the type unchanged, and any other value sets TYPE_CLASS_PHONE.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            defaultSharedPreferences.getBoolean("autocomplete", true);
            String string = defaultSharedPreferences.getString("input_keyboard", getString(R.string.custom_hex));
            AutoCompleteTextView autoCompleteTextView = findViewById(R.id.ipaddress);
            if (string.contentEquals(getString(R.string.text))) {
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (!string.contentEquals(getString(R.string.custom_hex))) {
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Refreshes ip and bits from the current inputs without touching the views, so the
            // saved values match the screen whenever the input is valid.
            calculate(false);
            SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
            edit.putString("CurrentIP", this.ip);
            edit.putInt("CurrentBits", this.bits);
            // apply writes the preferences in the background, so onStop does not wait on storage.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
