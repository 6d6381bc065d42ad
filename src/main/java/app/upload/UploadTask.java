/*
 * Base for upload jobs; subclasses start their request in execute.
 */
package app.upload;

public abstract class UploadTask {
    protected abstract void execute();
}
