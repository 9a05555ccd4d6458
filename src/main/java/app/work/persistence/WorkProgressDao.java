package app.work.persistence;

import androidx.work.impl.model.WorkProgress;

/**
 * The WorkProgress writes that WorkProgressDaoImpl carries out.
 */
public interface WorkProgressDao {
    void insert(WorkProgress workProgress);

    void deleteAll();

    void resetRunAttemptCount(String id);
}
