/*
 * Hosts the PDF viewer screen. onCreate reads the file path and an optional title from the
 * launching intent, wires the back and menu buttons, then embeds the view built by PDFViewOpen
 * into the content container. The menu button builds a popup list from boolean intent extras and
 * an optional JSON list of apps, and each choice is reported as a result code through
 * PluginInvoker's static callback. On destroy it reports DESTROY, clears that shared callback and
 * cancels the viewer's pending loading-dialog task.
 */
package com.baidu.hi.pdfviewer;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.hi.pdfviewer.util.ScreenUtil;
import com.baidu.hi.pdfviewer.util.StatusBarUtil;
import com.baidu.hi.pdfviewer.util.Utils;
import com.baidu.megapp.ma.MAActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDFActivity extends MAActivity implements View.OnClickListener{
    /**
     * Absolute path of the PDF. initParam sets it before onCreate hands it to PDFViewOpen.
     */
    private String path;
    private PDFViewOpen pdfViewOpen;
    /**
     * The three popup fields are set together in initForwardMenu and cleared together by the
     * popup's dismiss listener.
     */
    private ListView navibarForwardMenuListView;
    private LinearLayout navibarForwardMenuLayout;
    private PopupWindow navibarForwardMenuWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity);
        // initParam must run before the viewer is built because it sets path. Both calls need the
        // layout that setContentView has just inflated.
        initParam();
        initListener();
        ViewGroup content = findViewById(R.id.content);
        pdfViewOpen = new PDFViewOpen();
        // init returns the inflated viewer layout, which is added under R.id.content and opened at
        // page 0.
        content.addView(pdfViewOpen.init(this,path,0));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, so the tint is applied after onCreate has set the content view.
        StatusBarUtil.setColor(getActivity(),
                getResources().getColor(R.color.plugin_status_color),0);
    }

    private void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
    }

    /**
     * With no data URI the path falls back to a fixed file name in the external storage root.
     * Otherwise the path comes from the URI built by PluginInvoker.
     */
    private void initParam(){
        Uri uri = getIntent().getData();
        if(uri == null){
            path = Environment.getExternalStorageDirectory() + "/" + "1" +".pdf";
        }else{
            // Decoding turns escapes such as %20 back into the plain file path that PluginInvoker
            // stored with Uri.fromFile.
            path = Uri.decode(uri.getEncodedPath());
        }
        // The title extra is optional. Without it the title view keeps the text from the layout.
        String title = getIntent().getStringExtra(PluginInvoker.TITLE);
        if(title != null){
            TextView titleTv = findViewById(R.id.title_text);
            titleTv.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY is sent before the callback is cleared, because onResult does nothing once
        // callback is null.
        PluginInvoker.onResult(PluginInvoker.DESTROY);
        PluginInvoker.callback = null;
        if(pdfViewOpen != null) {
            // Cancels the delayed run so the loading dialog cannot appear after the activity has
            // gone.
            pdfViewOpen.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                // The clicked button is passed on so the popup can be placed below its bottom
                // edge.
                forward(v);
                break;
            default:
                break;
        }
    }

    /**
     * textArray and imageIds are parallel: row i pairs imageIds[i] with textArray[i], and imageIds
     * must be at least as long as textArray. The keys "icon" and "text" feed the item layout's
     * image and text views in that order.
     */
    private void initForwardMenu(int forwardViewId,
                                 View v,
                                 Activity container,
                                 String[] textArray,
                                 int[] imageIds,
                                 final AdapterView.OnItemClickListener l) {
        List<Map<String, Object>> listItems = new ArrayList<>();
        for(int i = 0; i < textArray.length; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("icon", imageIds[i]);
            listItem.put("text", textArray[i]);
            listItems.add(listItem);
        }

        navibarForwardMenuLayout = (LinearLayout) LayoutInflater.from(container)
                .inflate(R.layout.general_navibar_forward_menu, null);
        navibarForwardMenuListView =
                navibarForwardMenuLayout.findViewById(R.id.global_navibar_forward_listview);
        SimpleAdapter simpleAdapter = new SimpleAdapter(container, listItems,
                R.layout.general_navibar_forward_menu_item,
                new String[]{"icon", "text"},
                new int[]{R.id.menu_item_image, R.id.menu_item_text});
        navibarForwardMenuListView.setAdapter(simpleAdapter);
        navibarForwardMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The caller's listener runs first. The popup is dismissed after it, which fires
                // onDismiss and releases the fields.
                l.onItemClick(adapterView, view, position, id);

                if (navibarForwardMenuWindow != null && navibarForwardMenuWindow.isShowing()) {
                    navibarForwardMenuWindow.dismiss();
                }
            }
        });


        // The width is 176 dp converted to pixels, and the height wraps the list.
        navibarForwardMenuWindow = new PopupWindow(navibarForwardMenuLayout,
                Utils.dip2px(container, 176.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        navibarForwardMenuWindow.setBackgroundDrawable(new BitmapDrawable());
        navibarForwardMenuWindow.setOutsideTouchable(true);

        navibarForwardMenuWindow.setAnimationStyle(R.style.global_navibar_forward_menu_anim);
        navibarForwardMenuWindow.setFocusable(true);

        // With RIGHT|TOP gravity, offX is measured from the right edge and offY from the top. For
        // example, a 40 px dimension gives offX 15. A button bottom of 120 plus a 60 px status bar
        // gives offY 180.
        int offX = container.getResources().getDimensionPixelSize(R.dimen.navibar_forward_menu_location_offset) - 25;
        int offY = v.getBottom();

        offY += ScreenUtil.getStatusBarHeight(container);
        // The view found by forwardViewId only supplies the window to attach to. The position
        // comes from the gravity and the offsets.
        navibarForwardMenuWindow.showAtLocation((View) container.findViewById(forwardViewId), Gravity.RIGHT|Gravity.TOP, offX, offY);

        // Clearing the fields on dismiss drops the references to the popup's views, and the next
        // click builds a fresh popup.
        navibarForwardMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(navibarForwardMenuListView != null) {
                    navibarForwardMenuListView.setAdapter(null);
                    navibarForwardMenuListView = null;
                }
                navibarForwardMenuLayout = null;
                navibarForwardMenuWindow = null;
            }
        });

    }

    /**
     * Menu rows follow a fixed order: share to friends, one row per app, ecloud, note, and "open
     * in other app" last. map records each row's position against a tag: 0 to 3 for fixed actions,
     * or the app's agentid. For example, with HAS_FORWARD set and apps with agentids 7 and 9, map
     * is {0:0, 1:7, 2:9, 3:3}.
     */
    private void forward(View view) {
        final Map<Integer, Integer> map = new HashMap<>();
        int j = 0;
        List<String> nameList = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();

        if(this.getIntent().getBooleanExtra(PluginInvoker.HAS_FORWARD, false)){
            map.put(j++, 0);
            nameList.add(getString(R.string.share_to_friends));
            idList.add(R.mipmap.share_menu);
        }
        String sendToEapp = this.getIntent().getStringExtra(PluginInvoker.HAS_SEND_TO_EAPP);
        // The extra is a JSON array string of objects, each carrying "appname" and "agentid".
        if(sendToEapp != null && sendToEapp.length() > 0){
            try {
                JSONArray jsonArray = new JSONArray(sendToEapp);
                JSONObject jsonObject;
                for(int i = 0; i < jsonArray.length(); ++i) {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    String appName = jsonObject.getString("appname");
                    map.put(j++, jsonObject.getInt("agentid"));
                    nameList.add(appName);
                    idList.add(R.mipmap.send_to_eapp);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Log.e("MAActivity","",e);
            }
        }

        if(this.getIntent().getBooleanExtra(PluginInvoker.HAS_FORWARD_ECLOUD,false)){
            map.put(j++,1);
            nameList.add(getString(R.string.share_to_ecloud));
            idList.add(R.mipmap.share_to_ecloud_menu);
        }
        if(this.getIntent().getBooleanExtra(PluginInvoker.HAS_FORWARD_NOTE,false)){
            map.put(j++,2);
            nameList.add(getString(R.string.share_to_note));
            idList.add(R.mipmap.share_to_note_menu);
        }

        // This row is always added, so the menu has at least one entry.
        map.put(j++,3);
        nameList.add(getString(R.string.other_app_open));
        idList.add(R.mipmap.other_app);

        // Copies the boxed ids into the int[] that initForwardMenu takes.
        int[] imageIds = new int[idList.size()];
        for (int i = 0; i < idList.size(); i++) {
            imageIds[i] = idList.get(i);
        }
        // R.id.content is the view the popup window attaches to.
        initForwardMenu(R.id.content, view, getActivity(), nameList.toArray(new String[nameList.size()]),
                imageIds, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter position equals the j used when filling map, because rows
                        // were appended in the same order. A tag above 3 falls to the default
                        // branch and is sent as-is.
                        int tag = map.get(position);
                        switch (tag){
                            case 0:
                                PluginInvoker.onResult(PluginInvoker.FORWARD);
                                break;
                            case 1:
                                PluginInvoker.onResult(PluginInvoker.FORWARD_ECLOUD);
                                break;
                            case 2:
                                PluginInvoker.onResult(PluginInvoker.FORWARD_NOTE);
                                break;
                            case 3:
                                PluginInvoker.onResult(PluginInvoker.OTHER_APP_OPEN);
                                break;
                            default:
                                // other entries carry the app's agent id
                                PluginInvoker.onResult(map.get(position));
                        }
                    }
                });
    }

}
