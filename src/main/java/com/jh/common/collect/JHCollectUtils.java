/*
 * Appends each event to a static in-memory list kept for the life of the process.
 */
package com.jh.common.collect;

import com.jh.common.collect.db.task.bean.locationinfo.CollectLocationDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the collected events of this run.
 */
public class JHCollectUtils {
    private static final List<CollectLocationDto> COLLECTED = new ArrayList<>();

    /**
     * Synchronized because ArrayList is not thread-safe; duplicates and nulls are kept.
     */
    public static synchronized void collectData(CollectLocationDto dto) {
        COLLECTED.add(dto);
    }

}
