/*
 * Displays one image loaded from a file path, with the panel's preferred, minimum, maximum and
 * current size all fixed to the image's width and height.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

final class ImagePanel
extends JPanel
{
    private Image image;
    
    
    
    
    
    public ImagePanel(final String filename)
    {
        this(new ImageIcon(filename).getImage());
    }
    
    
    
    
    
    private ImagePanel(final Image image)
    {
        this.image = image;
        
        final Dimension size = new Dimension(
        	image.getWidth(null),
            image.getHeight(null));
        
        this.setPreferredSize(size);
        this.setMinimumSize(size);
        this.setMaximumSize(size);
        this.setSize(size);
        // A null layout leaves any child components at the positions and sizes set on them
        // directly.
        this.setLayout(null);
    }
    
    
    
    
    @Override
    public final void paintComponent(final Graphics g)
    {
         // Draws the image at the origin with no scaling, so it exactly fills the fixed panel
         // size.
         g.drawImage(this.image, 0, 0, null);
    }
}
