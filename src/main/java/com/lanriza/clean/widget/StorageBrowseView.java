/*
 * Shows a browser for device storage, with a horizontal breadcrumb list of Folder entries above a
 * vertical list of the current folder's children. The children are loaded off the main thread by
 * getFileDatas and ordered with the saved sort index. The folders list is shared state whose last
 * entry is the folder on screen; breadcrumb taps, directory taps and isBack all edit it through
 * swithFolder before reloading. Callers run initType, which may switch on paste mode and then
 * calls init to build both adapters. Later loads reuse storageAdapter by replacing its data in
 * place.
 */
package com.lanriza.clean.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.Constant;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileSort;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.holder.FileBrowseViewHolder;
import com.lanriza.clean.holder.FilePasteViewHolder;
import com.lanriza.clean.holder.FilePathViewHolder;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.base.OnItemClickedListener;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StorageBrowseView extends ConstraintLayout {
    RecyclerView mRecyclerView;
    RecyclerView mPathRecyclerView;
    TextView mTvTitle;
    TextView mTvItems;
    TextView mTvLastModify;
    ImageView mIvBack;
    ImageView mIvSort;
    RecyclerViewAdapter storageAdapter;
    RecyclerViewAdapter pathAdapter;

    /**
     * SPACE joins counts and words in setInfo; sortKey is the SharedPreferences key the sort index
     * is read from.
     */
    final String SPACE = " ";
    final String sortKey = "SORTKEY";

    /**
     * Read from preferences in the constructor, replaced by justSort, and passed to
     * FileSorter.sort on every load.
     */
    int mSortIndex;
    /**
     * initType treats any type above 0, so both TYPE_COPY and TYPE_CUT, as paste mode.
     */
    public final static int TYPE_BROWSE = 0;
    public final static int TYPE_COPY = 1;
    public final static int TYPE_CUT = 2;

    /**
     * Index 0 is the storage root with a null path and index 1 is internal storage. The breadcrumb
     * adapter shows this list directly, so any change must be followed by
     * pathAdapter.notifyDataSetChanged.
     */
    List<Folder> folders = new ArrayList<>();
    FileSorter mFileSorter = new FileSorter();
    SimpleDateFormat dateFormat = Constant.SIMPLE_DATE_FORMAT_L1;
    OpreatePasteButton mOpreatePasteButton;
    boolean isPasteModel;
    OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.back:
                finish(v);
                break;
            case R.id.sort_folder:
                // The sort panel is added as a full-size child on top of the view; isBack relies
                // on it being the last child to dismiss it.
                FileSortView fileSortView = new FileSortView(getContext());
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(fileSortView, layoutParams);
                // The current index is passed in so the panel knows the active choice; a new
                // choice comes back through changed to justSort.
                fileSortView.setIFileSortChanged(mSortIndex, this.changed);
                fileSortView.show();
                break;
        }
    };

    IFileSortChanged changed = fileSort -> justSort(fileSort);

    public StorageBrowseView(Context context) {
        this(context, null);
    }

    public StorageBrowseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageBrowseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view lets the findViewById calls below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.view_storage_browse, this);
        mIvBack = findViewById(R.id.back);
        mIvSort = findViewById(R.id.sort_folder);
        mTvTitle = findViewById(R.id.title);
        mTvItems = findViewById(R.id.items);
        mTvLastModify = findViewById(R.id.lastmodify);
        mRecyclerView = findViewById(R.id.list);
        mPathRecyclerView = findViewById(R.id.path_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPathRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mOpreatePasteButton = findViewById(R.id.paste);

        setBackgroundColor(getResources().getColor(android.R.color.white));

        mIvBack.setOnClickListener(clickListener);
        mIvSort.setOnClickListener(clickListener);
        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);
        // Restores the sort choice stored under sortKey.
        mSortIndex = SharedPreferencesUtils.getInt(sortKey);
        setBackgroundColor(getResources().getColor(R.color.color200));
    }

    /**
     * Adds the two fixed breadcrumb entries, then loads internal storage. storageAdapter and both
     * click listeners are set only in the load callback, so until it returns storageAdapter is
     * null and taps do nothing.
     */
    public void init() {
        int miniSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        int mediumSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);
        IItemDecoration pathItemDecoration = new IItemDecoration();
        // Adds end padding after the last breadcrumb only.
        pathItemDecoration.setConfigOfLastItem(0, 0, mediumSpace, 0);
        mPathRecyclerView.addItemDecoration(pathItemDecoration);

        folders.add(new Folder(getContext().getString(R.string.storage), null));

        Folder internalFolder = new Folder(getContext().getString(R.string.internal_storage), DirectoryUtils.getExternalStorageDirectory());
        folders.add(internalFolder);

        pathAdapter = new RecyclerViewAdapter<FilePathViewHolder, Folder>(folders) {
        };
        mPathRecyclerView.setAdapter(pathAdapter);
        IItemDecoration storageItemDecoration = new IItemDecoration();
        storageItemDecoration.addConfig(mediumSpace / 8, mediumSpace, mediumSpace, miniSpace, 0);

        storageItemDecoration.addConfig(0, mediumSpace, mediumSpace, miniSpace);
        mRecyclerView.addItemDecoration(storageItemDecoration);

        getFileDatas(internalFolder, new CallbackData() {
            @Override
            public void callback(List<WalkFile> list) {
                // The row holder is chosen once here, so isPasteModel must already be set by
                // initType before init runs.
                if (isPasteModel) {
                    storageAdapter = new RecyclerViewAdapter<FilePasteViewHolder, WalkFile>(list) {
                    };
                } else {
                    storageAdapter = new RecyclerViewAdapter<FileBrowseViewHolder, WalkFile>(list) {
                    };
                }
                mRecyclerView.setAdapter(storageAdapter);
                pathAdapter.setOnItemClickedListener(clickedListener);
                storageAdapter.setOnItemClickedListener(clickedListener);
                setInfo(list);
            }
        });

    }

    /**
     * For a type above 0 it shows the paste button and gives it access to the current folder and
     * its listed files. It then always calls init.
     */
    public void initType(int type) {
        if (type > 0) {
            isPasteModel = true;
            mOpreatePasteButton.setVisibility(VISIBLE);
            mOpreatePasteButton.setIBrowseFileDatas(new OpreatePasteButton.IBrowseFileDatas() {
                @Override
                public String getParent() {
                    // The last folders entry is the folder being shown.
                    return folders.get(folders.size() - 1).path;
                }

                @Override
                public List<WalkFile> getBrowseDatas() {
                    // Returns an empty list before the first load has created the adapter.
                    if (storageAdapter == null)
                        return new ArrayList<>();
                    else
                        return storageAdapter.getDatas();
                }
            });
        }
        init();
    }

    OnItemClickedListener clickedListener = new OnItemClickedListener() {
        @Override
        public void onItemClicked(View itemView, Object data, int position) {
            // Folder data comes from the breadcrumb list; anything else is a WalkFile from the
            // storage list.
            if (data instanceof StorageBrowseView.Folder) {
                // Ignoring the root entry keeps folders at two or more entries, so getParent and
                // isBack always have internal storage to fall back to.
                if (position == 0) return;
                swithFolder(data, true, position, null);
            } else {
                WalkFile folder = (WalkFile) data;
                if (folder.isDirectory()) {
                    swithFolder(data, false, position, null);
                } else {
                    FileUtils.openFiles(getContext(), folder.getData());
                }
            }
        }
    };

    /**
     * Requires the view's context to be an Activity, since it is cast directly.
     */
    public void finish(View v) {
        Activity activity = (Activity) v.getContext();
        activity.finish();
    }

    /**
     * Returns true only when the caller should carry out the default back action. An open sort
     * panel is dismissed first. Otherwise, with more than two entries it goes up one level, so
     * [Storage, Internal, DCIM, Camera] reloads DCIM and passes Camera's path so the list scrolls
     * to it.
     */
    public boolean isBack() {
        if (getChildAt(getChildCount() - 1) instanceof FileSortView) {
            FileSortView fileSortView = (FileSortView) getChildAt(getChildCount() - 1);
            fileSortView.dismiss(getChildAt(getChildCount() - 1));
            return false;
        }
        if (folders.size() > 2) {
            Folder folder = folders.get(folders.size() - 2);
            swithFolder(folder, true, folders.size() - 2, folders.get(folders.size() - 1).getPath());
            return false;
        }
        return true;
    }

    /**
     * Counts directories and keeps the latest lastModified. For example, 3 folders and 1 file
     * gives "3 folders and 1 file" in the string resources' wording. An empty list shows "0" and
     * the file string, and formats a timestamp of 0.
     */
    void setInfo(List<WalkFile> datas) {
        int folderNum = 0;
        long late = 0;
        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if (file.isDirectory()) {
                folderNum++;
            }
            late = Math.max(late, file.lastModified());
        }
        int fileLength = datas.size() - folderNum;

        String folderinfo = folderNum <= 0 ? "" : folderNum + SPACE + getContext().getString((folderNum > 1 ? R.string.folders : R.string.folder));
        if (folderNum > 0 && fileLength > 0) {
            folderinfo += SPACE + getContext().getString(R.string.and) + SPACE;
        }

        String fileinfo = fileLength <= 0 ? "" : fileLength + SPACE + getContext().getString((fileLength > 1 ? R.string.files : R.string.file));
        folderinfo += fileinfo;
        mTvItems.setText(TextUtils.isEmpty(folderinfo) ? ("0" + SPACE + getContext().getString(R.string.file)) : folderinfo);
        mTvLastModify.setText(dateFormat.format(late));
    }


    /**
     * With breadcrumb navigation, entries after position are removed: size 4 with position 1 drops
     * indices 2 and 3. A directory tap instead appends a new entry built from the WalkFile.
     */
    void swithFolder(Object folder, boolean isPathNav, int position, String targetPath) {
        if (isPathNav) {
            int count = folders.size();
            int index = 0;
            Iterator<Folder> it = folders.iterator();
            while (it.hasNext()) {
                Folder myElement = it.next();
                if (index >= position + 1 && index < count) {
                    it.remove(); // 删除元素
                }
                index++;
            }
        } else {
            WalkFile walkFile = (WalkFile) folder;
            folders.add(new Folder(walkFile.getName(), walkFile.getPath()));
        }

        // Breadcrumb navigation loads the clicked Folder itself; a directory tap loads the entry
        // just appended.
        getFileDatas(isPathNav ? (Folder) folder : folders.get(folders.size() - 1),
                new CallbackData() {
                    @Override
                    public void callback(List<WalkFile> list) {
                        // Called before the null check, so the breadcrumb shows the edited folders
                        // list whether or not children came back.
                        pathAdapter.notifyDataSetChanged();
                        if (list != null) {
                            setInfo(list);
                            // Replaces the data in place on the existing adapter. This relies on
                            // init's callback having created storageAdapter, which holds because
                            // taps are only wired up there.
                            storageAdapter.getDatas().clear();
                            storageAdapter.getDatas().addAll(list);
                            storageAdapter.notifyDataSetChanged();
                            mPathRecyclerView.scrollToPosition(folders.size() - 1);
                            // targetPath is set only by isBack, so after going up the list scrolls
                            // to the child folder just left.
                            if (isPathNav && folder instanceof Folder && !TextUtils.isEmpty(targetPath)) {
                                //追溯目标文件夹，找到上级目录，并滚动到指定位置
                                for (int i = 0; i < list.size(); i++) {
                                    if (targetPath.equals(list.get(i).getPath())) {
                                        mRecyclerView.scrollToPosition(i);
                                        break;
                                    }
                                }
                            }
                        } else {
                            storageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reloads the current folder with the new index and changes only the file list; the breadcrumb
     * and the info text are left as they are.
     */
    void justSort(FileSort fileSort) {
        mSortIndex = fileSort.getIndex();
        getFileDatas(folders.get(folders.size() - 1), new CallbackData() {
            @Override
            public void callback(List<WalkFile> list) {
                // The first load has not created the adapter yet.
                if (storageAdapter == null) return;
                storageAdapter.getDatas().clear();
                storageAdapter.getDatas().addAll(list);
                storageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Wraps a single value in an Observable so that listing and sorting run on the io scheduler
     * and the callback runs on the main thread.
     */
    private void getFileDatas(Folder folder, CallbackData callbackData) {
        Observable
                .just(Boolean.TRUE)
                .map(aBoolean -> {
                    // A null folder or path, as on the storage root entry, gives an empty list.
                    if (folder == null || folder.getPath() == null) {
                        return Collections.<WalkFile>emptyList();
                    }
                    // Lists the children of the path, then orders them by mSortIndex.
                    return mFileSorter.sort(folder.getPath(), mSortIndex, mFileSorter.getCurrentChildren(folder.getPath()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(walkFiles -> {
                    //activity 销毁了
                    if (getContext() == null || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                        // Skips the callback once the Activity is finishing or destroyed, so views
                        // are not updated after teardown.
                        return;
                    }
                    callbackData.callback(walkFiles);
                });
    }

    /**
     * A breadcrumb entry; a null path marks the root, which has no listed contents.
     */
    public static class Folder {
        private String path;
        private String name;

        public Folder(String name, String path) {
            this.path = path;
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Receives the loaded children on the main thread.
     */
    public interface CallbackData {
        void callback(List<WalkFile> list);
    }
}
