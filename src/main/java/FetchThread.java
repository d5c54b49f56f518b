/**
 * Passes the current text of the downloader's URL field to fetch, on a thread separate from the
 * caller.
 */
final class FetchThread
extends Thread
{
    private FetchListener listener;
    
    
    
    
    
    FetchThread(final FetchListener listener)
    {
        this.listener = listener;
    }
    
    
    
    
    
    @Override
    public final void run()
    {
        this.listener.downloader.fetch(this.listener.downloader.urlField.getText());
    }
}
