// Stand-in: an ad network's interstitial screen. It shows the ad of its intent's params; the
// networks' own activities lay the texts out where their SDKs do. A tap on the call to action
// reports clicked, closing reports closed, to the interstitial that is showing.
package stub.network;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class StubAdActivity extends Activity {
    public static final String EXTRA_PARAMS = "stub.network.params";

    protected StubAd ad;
    private StubInterstitial adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Material_NoActionBar);
        super.onCreate(savedInstanceState);
        adapter = StubInterstitial.showing;
        try {
            ad = StubAd.parse(new JSONObject(getIntent().getStringExtra(EXTRA_PARAMS)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(this);
        addTexts(root, row);
        Button cta = new Button(this);
        cta.setText(ad.callToAction);
        cta.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.onClicked();
            }
        });
        row.addView(cta);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        row.addView(close);
        root.addView(row);
        setContentView(root);
        if (adapter != null) {
            adapter.onShown();
        }
    }

    /**
     * Adds the ad's texts: to the root above the buttons, or to the row before them.
     */
    protected void addTexts(LinearLayout root, LinearLayout row) {
        text(root, 0, ad.title);
        text(root, 0, ad.description);
    }

    protected TextView text(ViewGroup parent, int id, String text) {
        TextView view = new TextView(this);
        if (id != 0) {
            view.setId(id);
        }
        view.setText(text);
        parent.addView(view);
        return view;
    }

    public void close() {
        finish();
        if (adapter != null) {
            StubInterstitial closed = adapter;
            adapter = null;
            closed.onClosed();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
