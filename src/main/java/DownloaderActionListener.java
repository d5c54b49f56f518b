/*
 * Calls the static AdvancedDownloader.reset on every action event, so the reset does not depend on
 * which AdvancedDownloader instance this listener was built with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloaderActionListener
implements ActionListener
{
    private AdvancedDownloader downloader;
    
    
    
    
    
    DownloaderActionListener(final AdvancedDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    
    
    
    
    @Override
    public final void actionPerformed(final ActionEvent ev)
    {
        AdvancedDownloader.reset();
    }
}
