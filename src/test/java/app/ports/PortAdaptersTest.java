package app.ports;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilia.wifi.connection.freewifi.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortAdaptersTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private TextView row(RecyclerView.Adapter adapter, int position) {
    RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
    adapter.bindViewHolder(holder, position);
    assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv2).getVisibility());
    return holder.itemView.findViewById(R.id.tv1);
  }

  @Test
  public void theThreePortAdaptersBindTheirRows() {
    ArrayList<String> found = new ArrayList<>(Arrays.asList("22 ssh", "80 http", "443 https"));
    assertEquals("#3: 22 ssh", row(new PortCountAdapter(context, found), 0).getText().toString());
    assertEquals("#1: 443 https", row(new PortCountAdapter(context, found), 2).getText().toString());
    assertEquals("#443: Port Available", row(new PortNumberAdapter(context, new ArrayList<>(Arrays.asList(80, 443))), 1).getText().toString());
    assertEquals("80 http", row(new StringPortAdapter(context, found), 1).getText().toString());
  }
}
