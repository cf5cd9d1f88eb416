/*
 * Walks a storage tree through the Storage Access Framework, so folders under Android/data are
 * scanned as document URIs rather than java.io files. The constructor fixes the Android/data
 * filesystem prefix, a Context and a ContentResolver. convert maps a filesystem path below that
 * prefix onto a tree document URI, and listFiles queries one folder's children through
 * DocumentsContract. trees collects the files accepted by one sift function, while treesMap sorts
 * files among several sift functions by category. Both recurse through listFiles, pass per-folder
 * state to children through the varargs array, and stop when a callback reports a scan break.
 */
package com.lanriza.clean.entity.filewalk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.garbage.StrorageMgr;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentFileFinder extends FileTree<WalkDocumentFile> {


    /**
     * Used to wrap each listed child as a DocumentFile; assigned in the constructor.
     */
    Context context;


    /**
     * Lists the direct children of a tree document with one query of the children URI, which is
     * built from the parent's own document id. Each row becomes a WalkDocumentFile carrying its
     * URI, display name, size and directory flag as read from the row. Any failure is swallowed,
     * and the rows read so far are returned, possibly none.
     */
    public List<WalkDocumentFile> listFiles(WalkDocumentFile file) {
        List<WalkDocumentFile> fileList = new ArrayList<>();
        final Uri self = file.getUri();
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(self, DocumentsContract.getDocumentId(self));
        Cursor c = null;
        try {
            c = resolver.query(childrenUri, new String[]{
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_SIZE
            }, null, null, null);
            while (c.moveToNext()) {
                String documentId = c.getString(0);
                String displayName = c.getString(1);
                String mimeType = c.getString(2);
                // Directory status comes only from the MIME type matching the directory MIME
                // constant.
                boolean isDirectory = DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
                String sizeStr = c.getString(3);
                // A null or empty size column falls back to 4096.
                long size = TextUtils.isEmpty(sizeStr) ? 4096 : Long.parseLong(sizeStr);
                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(self, documentId);
                DocumentFile startDocument = DocumentFile.fromSingleUri(context, documentUri);
                fileList.add(new WalkDocumentFile(startDocument, documentUri, displayName, size, isDirectory));
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return fileList;
    }


    /**
     * Queried by listFiles; taken from the context chosen in the constructor.
     */
    ContentResolver resolver;

    public DocumentFileFinder() {
        // The Config storage manager is preferred. When it is null, the StrorageMgr singleton
        // supplies the host storage root; either way dataPath ends in /Android/data.
        StrorageMgr storageMgr = Config.get().getStorageMgr();
        dataPath = storageMgr != null ? storageMgr.getHostStorage().getPath() + "/Android/data" :
                StrorageMgr.getInstance().getHostStorage().getPath() + "/Android/data";
        context = BaseApplication.getInstance();
        // Falls back to obtaining the Application by reflection when the base application instance
        // is not yet available.
        if (context == null) {
            context = Utils.getApplicationByReflection();
        }
        resolver = context.getContentResolver();
    }

    /**
     * Filesystem prefix that convert strips from incoming paths before mapping the remaining
     * segments onto the document URI.
     */
    String dataPath;


    @Override
    public WalkDocumentFile convert(String path) {
        // The fixed prefix is a percent-encoded tree URI for primary:Android/data whose document
        // is that same folder. Each remaining path segment is appended after %2F, the encoded
        // slash.
        String dataUriPrefix = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata";
        StringBuilder builder = new StringBuilder(dataUriPrefix);
        // For dataPath + /com.app/cache, the split gives "", com.app and cache. The empty segment
        // is skipped, producing prefix%2Fcom.app%2Fcache with the name cache. A path equal to
        // dataPath yields one empty segment and an empty name.
        String[] arr = path.replaceAll(dataPath, "").split("/");
        for (String name : arr) {
            if (name.length() == 0) {
                continue;
            }
            builder.append("%2F").append(name);
        }
        Uri uri = Uri.parse(builder.toString());
        String name = arr[arr.length - 1];
        DocumentFile file = DocumentFile.fromSingleUri(BaseApplication.getInstance(), uri);
        // The result is always flagged as a directory with size 0, so trees and treesMap treat it
        // as a folder to list.
        return new WalkDocumentFile(file, uri, TextUtils.isEmpty(name) ? "" : name, 0, true);
    }

    /**
     * Depth-first walk that keeps the files the sift function accepts. args[0] is the state dirRun
     * produced for the parent folder, and args[1] is the result list shared by every recursive
     * call; the top call may pass neither. Nested calls ignore their return value, so a scan break
     * only stops further descent.
     */
    @Override
    public List<WalkDocumentFile> trees(WalkDocumentFile file, ITreeSiftFunction function, Object... args) {
        FileTreeCallback callback = function.getCallback();
        if (callback != null && callback.isScanBreak()) {
            return Collections.emptyList();
        }
        int len = args.length;
        Object obj = len > 0 ? args[0] : null;
        List<WalkDocumentFile> files = len > 1 ? (List<WalkDocumentFile>) args[1] : new ArrayList<>();
        if (file.isDirectory()) {
            String name = file.getName();
            if (callback != null) {
                callback.onScanDirChange(name);
            }
            // An excluded folder is skipped without listing. dirRun runs only for folders with at
            // least one child, and its result becomes args[0] for each of them.
            if (function.isUnPassDirs(this, file, obj)) {
                return Collections.emptyList();
            }
            List<WalkDocumentFile> list = listFiles(file);
            if (list != null && list.size() > 0) {
                Object argObject = function.dirRun(this, file, obj);
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    trees(list.get(i), function, new Object[]{argObject, files});
                }
            }
        } else {
            // Only files that run accepts and whose length is positive are reported to the
            // callback and added.
            if (function.run(this, file, obj) && file.length() > 0) {
                if (callback != null) {
                    callback.onDocumentFileResult(file);
                }
                files.add(file);
            }
        }
        return files;
    }


    /**
     * Multi-category walk: each file goes to the first sift function, in list order, that accepts
     * it, and is stored under that function's sift category. The recursive args are the
     * per-function dirRun results, the shared LinkedHashMap, and the exclusion flags inherited
     * from the parent.
     */
    @Override
    public Map<Object, List<WalkDocumentFile>> treesMap(WalkDocumentFile file, List<ITreeSiftFunction> treeSiftFunctions, Object... args) {
        if (TextUtils.isEmpty(file.getName())) {
            Logger.e("name::::::::::null");
        }
        // A break on any function's callback ends this branch. Nested calls discard the returned
        // map, so results gathered earlier remain in the top-level map.
        int len = treeSiftFunctions.size();
        for (int position = 0; position < len; ++position) {
            FileTreeCallback callback = treeSiftFunctions.get(position).getCallback();
            if (callback != null && callback.isScanBreak()) {
                Logger.e("已中断扫描");
                return EMPTY_LINKED_MAP;
            }
        }
        int argsLen = args.length;
        List<Object> objs = argsLen > 0 ? (List<Object>) args[0] : null;
        int objsLen = null == objs ? 0 : objs.size();
        Map<Object, List<WalkDocumentFile>> resultMap = argsLen > 1 ? (Map<Object, List<WalkDocumentFile>>) args[1] : new LinkedHashMap<>();
        // 1 marks a sift function that excluded a parent directory
        final int[] NOT_PASS_CATE_ARRAY = new int[len];
        // The flags are copied into a fresh array, so a child's changes never reach its parent or
        // siblings, while a function excluded higher up stays excluded below.
        if (argsLen > 2) {
            int[] data = (int[]) args[2];
            for (int i = 0; i < data.length; ++i) {
                NOT_PASS_CATE_ARRAY[i] = data[i];
            }
        }
        if (file.isDirectory()) {
            for (int position = 0; position < len; ++position) {
                if (NOT_PASS_CATE_ARRAY[position] == 1) {
                    continue;
                }
                final ITreeSiftFunction treeSiftFunction = treeSiftFunctions.get(position);
                final FileTreeCallback callback = treeSiftFunctions.get(position).getCallback();
                if (callback != null) {
                    callback.onScanDirChange(file.getPath());
                }
                // Each function still active decides for this folder; its callback sees the folder
                // before that decision.
                if (treeSiftFunction.isUnPassDirs(this, file, position < objsLen ? objs.get(position) : null)) {
                    NOT_PASS_CATE_ARRAY[position] = 1;
                } else {
                    NOT_PASS_CATE_ARRAY[position] = 0;
                }
            }
            int allCount = 0;
            for (int position = 0; position < len; ++position) {
                allCount += NOT_PASS_CATE_ARRAY[position];
            }
            // When every function excludes the folder, its children are never listed.
            if (allCount == len) {
                for (int position = 0; position < len; ++position) {
                    NOT_PASS_CATE_ARRAY[position] = 0;
                }
                return resultMap;
            }
            List<WalkDocumentFile> list = listFiles(file);
            if (list != null && list.size() > 0) {
                // dirObjs stays index-aligned with treeSiftFunctions, holding null for excluded
                // functions, so a child reads its state at the same position.
                List<Object> dirObjs = new ArrayList<>();
                Object argsObj;
                for (int position = 0; position < len; ++position) {
                    if (NOT_PASS_CATE_ARRAY[position] != 1) {
                        final ITreeSiftFunction treeSiftFunction = treeSiftFunctions.get(position);
                        argsObj = position < objsLen ? objs.get(position) : null;
                        dirObjs.add(treeSiftFunction.dirRun(this, file, argsObj));
                        continue;
                    }
                    dirObjs.add(null);
                }
                int filesLen = list.size();
                for (int position = 0; position < filesLen; position++) {
                    WalkDocumentFile file2 = list.get(position);
                    treesMap(file2, treeSiftFunctions, new Object[]{dirObjs, resultMap, NOT_PASS_CATE_ARRAY});
                }
            }
        } else {
            // The loop breaks at the first match, which leaves treeSiftFunction pointing at the
            // winning function. If functions A and B both accept a file, it goes only to A's
            // category.
            int cateId = -1;
            ITreeSiftFunction treeSiftFunction = null;
            Object argObj = null;
            for (int position = 0; position < len; ++position) {
                if (NOT_PASS_CATE_ARRAY[position] == 1) {
                    continue;
                }
                treeSiftFunction = treeSiftFunctions.get(position);
                argObj = position < objsLen ? objs.get(position) : null;
                if (treeSiftFunction.run(this, file, argObj)) {
                    cateId = position;
                    break;
                }
            }
            if (cateId < 0) {
                return resultMap;
            }
            // Zero-length files are matched but dropped. A category's list is created the first
            // time that category receives a file.
            if (file.length() > 0) {
                final FileTreeCallback callback = treeSiftFunctions.get(cateId).getCallback();
                if (callback != null) {
                    callback.onDocumentFileResult(file, treeSiftFunction.getSiftCategory());
                }
                if (!resultMap.containsKey(treeSiftFunction.getSiftCategory())) {
                    resultMap.put(treeSiftFunction.getSiftCategory(), new ArrayList<>());
                }
                resultMap.get(treeSiftFunction.getSiftCategory()).add(file);
            }
        }
        return resultMap;
    }
}
