package tasks;

/** The app's background executor under the name the guide uses: {@link worker.JobRunner}. */
public class JobRunner extends worker.JobRunner {
}
