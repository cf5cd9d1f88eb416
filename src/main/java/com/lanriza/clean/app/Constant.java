/*
 * Static fields through which screens hand scan, cleanup and analysis results to one another.
 * Nothing here resets or guards them, so each value stays set until some caller overwrites it.
 */
package com.lanriza.clean.app;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.LargeData;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.kit.net.StaticInfo;

import java.util.List;

/**
 * 页面间共享的全局状态
 */
public class Constant {

    //重复图片扫描结果
    public static IMediaGarbageResults constantFileIImageResults = null;

    /**
     * Paired with constantFileIImageResults for the duplicate-image screens; null until a caller
     * assigns it.
     */
    public static IImageDivider constantIImageDivider = null;

    //重复图片删除后的图片数量
    public static int constantIImageDividerCounts;

    //重复图片是否已删除
    public static boolean iImageDividerDeleted = false;

    public static boolean isSlimmingSuccessful = false;
    /**
     * Null until assigned; readers must handle a missing list.
     */
    public static List<WalkFile> constantCounts = null;

    /**
     * Starts as null because it has no initializer.
     */
    public static StaticInfo mStaticInfo;

    public static final String FILES_MOVING_LOTTIE="put_lock.json";


    /*
    * 最近分析数据
    * */
    public static LargeData currentCollationData;

}
