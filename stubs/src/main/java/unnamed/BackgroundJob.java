// A kotlinx Job as Java callers hold it
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class BackgroundJob {
    public final Job job;

    public BackgroundJob(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }

    public boolean isActive() {
        return job.isActive();
    }
}
