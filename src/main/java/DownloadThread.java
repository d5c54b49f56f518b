/**
 * Runs AdvancedDownloader.download on a separate thread, reaching the downloader through the
 * listener that started it.
 */
final class DownloadThread
extends Thread
{
    private DownloadListener listener;
    
    
    
    
    DownloadThread(final DownloadListener listener)
    {
        this.listener = listener;
    }
    
    
    
    
    @Override
    public final void run()
    {
        this.listener.downloader.download();
    }
}
