/*
 * Handles the download button by locking the button and choosing a stream URL and file extension
 * on the shared AdvancedDownloader. The choice comes from the selected quality and resolution, and
 * the actual transfer then runs on a DownloadThread. That thread reads downloadUrl and extension
 * through this listener's downloader field, so both must be set before start is called.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloadListener
implements ActionListener
{
    AdvancedDownloader downloader;
    
    
    
    DownloadListener(final AdvancedDownloader downloader)
    {
        this.downloader = downloader;
    }
    
    
    
    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Disabling the button first keeps a second click from starting another download while
        // this one runs.
        this.downloader.downloadButton.setEnabled(false);
        this.downloader.downloadButton.setText("Downloading");
        final String quality = this.downloader.qualityBox.getSelectedItem().toString();
        // Each quality needs its own URL to be non-null; if no branch matches, downloadUrl and
        // extension keep their previous values.
        if (quality.equals("Standard Quality") && (this.downloader.urlStandard != null))
        {
          this.downloader.downloadUrl = this.downloader.urlStandard;
          this.downloader.extension = ".flv";
        }
        
        // If selected item is High Quality we need to check which one to use. Download is either .flv or .mp4
        if (quality.equals("High Quality") && (this.downloader.resolutionBox.getSelectedIndex() == 8) && (this.downloader.urlHighFlv != null))
        {                // FLV case
          this.downloader.downloadUrl = this.downloader.urlHighFlv;
          this.downloader.extension = ".flv";
        }
        else if (quality.equals("High Quality") && (this.downloader.urlHighMp4 != null))
        {                // MP4 case
          this.downloader.downloadUrl = this.downloader.urlHighMp4;
          this.downloader.extension = ".mp4";
        }
        
        
        
        
        // Check the high definition options to see which one should be downloaded
        if (quality.equals("High Definition (720p)") && (this.downloader.resolutionBox.getSelectedIndex() != 8) && (this.downloader.urlHd720 != null))
        {                // HD 720 case
          this.downloader.downloadUrl = this.downloader.urlHd720;
          this.downloader.extension = ".mp4";
        }
        if (quality.equals("Full High Definition (1020p)")  && (this.downloader.resolutionBox.getSelectedIndex() != 8) && (this.downloader.urlFullHd != null))
        {                // 1020 case
          this.downloader.downloadUrl = this.downloader.urlFullHd;
          this.downloader.extension = ".mp4";
        }
        new DownloadThread(this).start();
    }
}
