/*
 * Lists device images from the media store in a grid, lets the user pick up to a limit, and
 * returns the chosen paths to its caller. onCreate reads the limit, mode flags and any preselected
 * paths from the launching intent, builds the views, loads either one album or all images, and
 * installs the adapter. selectedPaths and selectedCount are shared state that the grid listeners,
 * the pager result and this class all change. syncSelectionState rebuilds each item's flag and
 * index from selectedPaths. A tap on an image either opens the full-screen pager or toggles the
 * image, depending on localAlbum and single-choice mode.
 */
package com.valleren.media;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImImagePagerActivity;
import com.valleren.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ImageHomeActivity extends LXBaseActivity {
    private ArrayList<ImageItem> images;//图片列表
    private GridView gridView;//图片网格列表View
    private ImageGridAdapter adapter;
    private boolean selectedOriginal;
    private TopBar topBar;
    /**
     * Paths in the order they were picked; their positions become the numbers shown on the marks.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * Not assigned in this class, so it stays true unless it is changed from outside.
     */
    public boolean localAlbum = true;//本地相册
    Context context;
    private boolean showOriginal;
    private RelativeLayout bottomBar;
    private Button seeImageButton;
    private Button okButton;
    private boolean forcedPreview = false;
    public boolean imSelect = false;
    /**
     * Kept alongside selectedPaths by the listeners and onActivityResult, and compared with maxNum
     * to block further picks.
     */
    int selectedCount = 0;
    private boolean useNumber = false;//选中图片标记显示方式：勾选or数字

    /**
     * Maps each media store image id to its thumbnail file path; it is filled in loadAllImages.
     */
    private HashMap<Integer, String> thumbnailPaths = new HashMap<>();//缩略图

    /**
     * Skipped while okButton is still null, which is the case until initViews has run.
     */
    void updatePreviewText(int size){
        if (okButton != null){
            String fmt = "预览";
            if (size == 0){
                // With no arguments and no format specifiers, the text stays "预览"; a count of 3
                // instead gives "预览(3)".
                fmt = String.format(fmt);
            }else {
                fmt += "(" + size + ")";
            }
            seeImageButton.setText(fmt);
        }
    }

    /**
     * Does nothing for a null or empty array.
     */
    private void startImagePager(Context context, int currentItem, String[] paths) {
        if (paths == null || paths.length <= 0)
            return;
        // An out-of-range start falls back to 0; for example, 5 with 3 paths starts at the first
        // image.
        if (currentItem <0 || currentItem>= paths.length) {
            currentItem = 0;
        }
        Intent intent = new Intent(context, ImImagePagerActivity.class);
        intent.putExtra("images", paths);//具体照片路径
        intent.putExtra("image_index", currentItem);//当前预览的位置
        intent.putExtra("isImSelect", imSelect);
        intent.putExtra("showOriginal", showOriginal);
        intent.putExtra("MaxNum",maxNum);//可选择的最大数量
        intent.putExtra("isSelectedOriginal",selectedOriginal);//原图
        intent.putExtra("KEY_IS_SHOW_USE_BUTTON",true);
        intent.putExtra("image_selected_info",selectedPaths);
        // onActivityResult matches request code 111 to read the picks that the pager sends back.
        startActivityForResult(intent,111);
    }

    /**
     * 从Cursor中读取手机中的图片，并设置网格适配器
     */
    private void loadImages(Cursor cursor) {
        // Builds a fresh list from every cursor row, keeping only files that exist and end in
        // .jpg, .jpeg or .png. It then marks the intent's preselections and installs a new adapter
        // and item click handler.
        images = new ArrayList<ImageItem>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            String path = cursor.getString(dataColumn);
            int imageId = cursor.getInt(idColumn);
            // The extension match is case-sensitive, so a file named a.JPG is skipped.
            if (path == null || !(path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))) {
                continue;
            }
            if (TextUtil.isBlank(path)) continue;//过滤无效路径
            // For example, /x/tixa/cache/a.png is skipped, while /x/tixa/save/a.png is kept.
            if (path.contains("/tixa/") && !path.contains("/tixa/save/")) continue;

            try {
                // Rows whose file is missing on disk, or whose existence check throws, are
                // skipped.
                if (!new File(path).exists()) continue;
            } catch (Exception e) {continue;}

            ImageItem item = new ImageItem(path, false, imageId);
            images.add(item);
        }
        // Must run after the list is built and before the adapter is created, so preselected items
        // already show as selected on the first draw.
        markSelectedFromIntent();
        adapter = new ImageGridAdapter(context, 0, images, false);
        // The adapter starts from the activity's count, so its limit check includes preselected
        // paths.
        adapter.setSelectedCount(selectedCount);
        adapter.setMaxCount(maxNum);
        adapter.setUseNumber(useNumber);
        adapter.setSelectionListener(new ImageSelectionListener(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Queries only images whose bucket display name equals name, newest first; any exception is
     * caught and printed.
     */
    private void loadAlbum(String name) {
        try {
            // 查询条件
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = {name};
            // 指定要返回的字段
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // 构造一个Cursor对象
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            loadImages(cursor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the pager on every loaded image, starting at position.
     */
    void previewImages(int position){
        String[] paths = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            paths[i] = images.get(i).path;
        }
        // 启动ImImagePagerActivity，查看图片
        startImagePager(context, position, paths);

    }

    /**
     * A forced preview turns single-choice mode off even when maxNum is 1; otherwise single choice
     * means a limit of exactly 1.
     */
    final boolean isSingleChoice(){
        return forcedPreview ? false : maxNum == 1;
    }

    private void initViews() {
        gridView = (GridView) this.findViewById(ViewIds.gridViewFromMediaChooser);
        topBar= (TopBar) findViewById(ViewIds.topbar);
        if (localAlbum) {
            topBar.setupBar("本地相册",true,false,true);
            topBar.setButtonTexts("","","");
        } else {
            topBar.setupBar("图片",true,false,true);
            topBar.setButtonTexts("","","确定");
        }
        topBar.setmListener(new ImageHomeTopBarListener(this));

        bottomBar = (RelativeLayout) findViewById(ViewIds.im_bottom_bar);
        bottomBar.setOnClickListener(new BottomBarClickListener(this));
        seeImageButton = (Button) findViewById(ViewIds.im_see_image);
        seeImageButton.setOnClickListener(new PreviewClickListener(this));
        okButton = (Button) findViewById(ViewIds.im_image_ok);
        okButton.setOnClickListener(new OkClickListener(this));
    }

    /**
     * 预览已选图片
     * @param position
     */
    final void previewSelected(int position){
        // When there are picks, the pager shows only those, starting at position; when there are
        // none, it falls back to all images from the first.
        if (getSelectedPaths() !=null && getSelectedPaths().size() > 0){
            String[] paths = new String[getSelectedPaths().size()];
            for (int i = 0; i < getSelectedPaths().size(); i++) {
                paths[i] = getSelectedPaths().get(i);
            }
            startImagePager(context, position, paths);

        }else {
            previewImages(0);
        }

    }
    private void updateBottomBarVisibility() {
        if (bottomBar != null){
            // The bar is visible only in multi-choice mode on a local album.
            if (isSingleChoice() || !localAlbum){//单选状态或不是本地相册
                bottomBar.setVisibility(View.GONE);
            }else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns the picks under "list", together with the original-image flag, as RESULT_OK and
     * closes; with no picks it only shows a toast and stays open.
     */
    final void finishWithSelection() {
        if (getSelectedPaths() != null && getSelectedPaths().size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("list", getSelectedPaths());
            intent.putExtra("isSelectedOriginal",selectedOriginal);//原图
            setResult(RESULT_OK, intent);
            finish();
        } else
            Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();

    }

    /**
     * Loads every external image newest first, then reads the thumbnail table into thumbnailPaths
     * and attaches each item's thumbnail path by image id. Items with no thumbnail row get null,
     * so getDisplayPath falls back to the full path.
     */
    private void loadAllImages() {
        try {
            // 指定要查询的字段
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // 构造一个Cursor对象
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                    null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            loadImages(cursor);
            // Closed only after loadImages has copied the paths and ids it needs into ImageItems.
            cursor.close();

            //设置缩略图
            String[] thunNailColums = {MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID};
            Cursor cu = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thunNailColums, null, null, null);
            // Cleared so that a reload keeps no ids from the last query.
            thumbnailPaths.clear();
            if (cu != null && cu.moveToFirst()){
                int image_idColumn = cu.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = cu.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                do{
                    int imageId = cu.getInt(image_idColumn);
                    String path = cu.getString(dataColumn);
                    thumbnailPaths.put(imageId, path);
                }while (cu.moveToNext());
            }
            cu.close();

            for (int i = 0; i < images.size(); i++) {
                ImageItem item = images.get(i);
                // The adapter holds this same list, so cells pick up these paths the next time
                // they are drawn.
                item.thumbnailPath = thumbnailPaths.get(item.imageId);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Selection limit, set in onCreate from the intent's MaxNum with a default of 9.
     */
    int maxNum = 0;

    /**
     * Rebuilds every item's selected flag and index from selectedPaths. An item's index is its
     * position in that list, so with [b, a] item a gets 1 and shows 2. Items that are not found
     * are cleared with index 0. The cost is items times picks in comparisons.
     */
    final void syncSelectionState(){
        int remains = selectedPaths.size();
        for (int i = 0; i < images.size(); i++) {
            ImageItem item = images.get(i);
            boolean found = false;
            for (int j = 0; j < selectedPaths.size(); j++) {
                String selectedPath = selectedPaths.get(j);
                if (!item.path.equals(selectedPath))
                    continue;
                item.selected = true;
                item.index = j;
                found = true;
                remains--;
                break;
            }
            if (!found){
                item.selected = false;
                item.index = 0;
            }
        }
    }

    /**
     * Marks the items named in the intent's preselected list and numbers them in grid order, not
     * list order: with [c, a] and a grid a, b, c, a gets 0 and c gets 1. Each match is removed
     * from a copy so a path matches only once, and the scan stops once all paths are matched.
     */
    private void markSelectedFromIntent(){
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected_list_outer");
        ArrayList<String> sel = new ArrayList<>();
        if (selected == null || selected.isEmpty())
            return;
        sel.addAll(selected);
        int remains = sel.size();
        int number = 0;
        for (int i = 0; i < images.size(); i++) {
            ImageItem item = images.get(i);
            for (int j = 0; j < sel.size(); j++) {
                String selectedPath = sel.get(j);
                if (!item.path.equals(selectedPath))
                    continue;
                item.selected = true;
                item.index = number++;
                sel.remove(j);
                remains--;
                break;
            }
            if (remains <= 0)
                break;
        }
    }
    /**
     * Returns the live list, not a copy, and listeners add to it and remove from it directly.
     */
    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read for every result, including cancels; with no data the flag resets to false.
        selectedOriginal = data != null? data.getBooleanExtra("isSelectedOriginal",false) : false;
        if (requestCode == 111 && resultCode == RESULT_OK){
            if (data == null)
                return;
            // The pager sends its picks back as a serialized list under selected_data.
            ArrayList<String> selected = (ArrayList<String>) data.getSerializableExtra("selected_data");
            // A positive send_image value makes this screen return the picks straight away.
            boolean finish = data.getIntExtra("send_image", 0) > 0;
            //更新已选择的
            if (selectedPaths != null) {
                // Cleared and refilled rather than reassigned, so the same list object stays in
                // use.
                selectedPaths.clear();
                selectedPaths.addAll(selected);
                this.syncSelectionState();
            }
            if (finish){
                //结束并返回数据
                this.finishWithSelection();
            }else {// 更新gridview状态
                //选中的
                final HashSet<String> strings = new HashSet<>();
                for (String s:selectedPaths) {
                    if(TextUtil.isNotBlank(s))
                        strings.add(s);
                }

                // Sets only the selected flags; the indexes that syncSelectionState just set are
                // kept.
                for (int i = 0; i < images.size(); i++) {
                    final ImageItem item = images.get(i);
                    if (strings.contains(item.path))
                        item.selected = true;
                    else
                        item.selected = false;
                }
                selectedCount = selectedPaths.size();
                updatePreviewText(selectedPaths.size());
                if (adapter != null){
                    // images is already the adapter's list; pushing the count keeps the adapter's
                    // limit check in step with the pager's picks.
                    adapter.setItems(images);
                    adapter.setSelectedCount(selectedCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.media_chooser_view_grid);
        context = this;
        initViews();
        // Default limit is 9 when the caller passes none.
        maxNum = getIntent().getIntExtra("MaxNum", 9);
        imSelect = getIntent().getBooleanExtra("IMPictureSelected", false);
        forcedPreview = getIntent().getBooleanExtra("isForcedPreview", false);
        selectedCount = getIntent().getIntExtra("selectNum", 0);
        selectedPaths = getIntent().getStringArrayListExtra("selected_list_outer");
        showOriginal = getIntent().getBooleanExtra("showOriginal", false);
        useNumber = getIntent().getBooleanExtra("isUseNumber", false);
        // With a preselected list, its size replaces selectNum; without one, an empty list is
        // created so the listeners can add to it.
        if (selectedPaths == null)
            selectedPaths = new ArrayList<>();
        else
            selectedCount = selectedPaths.size();

        // The launching intent must carry extras, since getExtras is used directly; a non-blank
        // name loads only that album.
        if (TextUtil.isNotBlank(getIntent().getExtras().getString("name"))) {//如果把文件夹传过来了，就按文件夹显示
            loadAlbum(getIntent().getExtras().getString("name"));
        } else
            loadAllImages();
        updatePreviewText(selectedCount);
        updateBottomBarVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
