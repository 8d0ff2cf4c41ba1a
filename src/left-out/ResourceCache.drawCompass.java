// Out of the build: version-A copy of the minimap hint arrow (edge arrow for far targets, else the marker), from ResourceCache; its only caller is Archive2 (out of the build). The built copy is UrlStreamReader.drawMinimapMarker (HintArrow.drawOnMinimap).
   /**
    * Only squared distances between 4225 (65 squared) and 90000 (300 squared) get the edge arrow.
    * Targets at 65 or closer, and at 300 or farther, both fall through to the plain marker.
    */
   static final void drawCompass(int x, int y, int dx, int dy, SceneLayer marker, int check) {
      try {
         // Distant targets get a rotated arrow at the minimap edge, near ones a plain marker.
         int distanceSquared = dy * dy + dx * dx;
         if(distanceSquared > 4225) {
            if(check == -1123687496) {
               throw new IllegalStateException();
            }

            if(distanceSquared < 90000) {
               if(check == -1123687496) {
                  return;
               }

               // Masking with 2047 keeps the index in 0..2047 for the tables, wrapping sums that
               // exceed the range or go negative.
               int angleIndex = client.cameraYaw * -1898854141 + client.minimapAngleOffset * 633858349 & 2047;
               int sine = MathTables.sine[angleIndex];
               int cosine = MathTables.cosine[angleIndex];
               // Zoom only widens the divisor: at zoom 0 the scale is 256/256, so the sines are
               // unchanged.
               int scaledSine = sine * 256 / (256 + client.minimapZoom * -844428383);
               int scaledCosine = cosine * 256 / (256 + -844428383 * client.minimapZoom);
               // Shifting right by 16 removes the table's fixed-point scale after rotating dx, dy
               // by the camera angle.
               int rotatedY = scaledCosine * dx + scaledSine * dy >> 16;
               int rotatedX = scaledCosine * dy - scaledSine * dx >> 16;
               double angle = Math.atan2((double)rotatedY, (double)rotatedX);
               // The arrow sits on an ellipse with radius 63 across and 57 down. At angle 0,
               // offsetX is 0 and offsetY is 57, so the 20x20 sprite is drawn at (x+88, y+6).
               int offsetX = (int)(Math.sin(angle) * 63.0D);
               int offsetY = (int)(Math.cos(angle) * 57.0D);
               Platform.edgeArrow.drawRotated(x + 94 + 4 + offsetX - 10, y - offsetY - 20 + 83, 20, 20, 15, 15, angle, 256);
               return;
            }
         }

         Player.drawMarker(x, y, dx, dy, marker, (byte)-4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.dz(" + ')');
      }
   }
