/*
 * Decodes a GIF from an InputStream into full-canvas Bitmaps, each paired with its delay in
 * milliseconds. read() resets state and parses the header and optional global color table.
 * readContents then walks the block stream: image descriptors go to readFrame, graphic control and
 * NETSCAPE2.0 extensions set pending per-frame values or the loop count, and other extensions are
 * skipped. readFrame picks a color table, LZW-decodes indices into pixelIndices, and composes them
 * over the previous frame by that frame's disposal method. commitFrame then makes the current
 * frame the "last" one. Any failure sets status non-zero, which halts every read loop, and all
 * progress lives in instance fields.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {
    //提供对来自输入流的GIF文件的读取访问权限
    protected static final int MaxStackSize = 4096;

    /**
     * Starts at 1 and is overwritten only by a NETSCAPE2.0 extension; reset restores 1 for each
     * read.
     */
    protected int loopCount = 1;
    /**
     * Holds the current data sub-block; its length byte is at most 255, so 256 bytes always
     * suffice.
     */
    protected byte[] block = new byte[256];
    protected int blockSize = 0;
    /**
     * Disposal of the frame being read, from its graphic control extension; commitFrame moves it
     * to lastDisposalMethod and clears it to 0.
     */
    protected int disposalMethod = 0;
    protected int lastDisposalMethod = 0;
    protected boolean transparency = false;
    /**
     * Pending delay in milliseconds for the next frame, cleared by commitFrame.
     */
    protected int delay = 0;
    protected InputStream input;
    /**
     * 0 while decoding succeeds, 1 on a format or read error, 2 for a null stream; any non-zero
     * value stops the read loops.
     */
    protected int status;
    protected int width;
    protected int height;
    protected boolean globalColorTableFlag;
    protected int globalColorTableSize;
    protected int[] globalColorTable;
    protected int[] localColorTable;
    /**
     * Refers to localColorTable or globalColorTable itself, not a copy, so the temporary zeroing
     * of the transparent slot in readFrame touches the shared table.
     */
    protected int[] activeColorTable;
    protected int backgroundColorIndex;
    protected int backgroundColor;
    protected int lastBackgroundColor;
    protected int pixelAspectRatio;
    protected int transparentColorIndex;
    protected boolean localColorTableFlag;
    protected boolean interlaceFlag;
    protected int localColorTableSize;
    protected int frameX;
    protected int frameY;
    protected int frameWidth;
    protected int frameHeight;
    protected int frameCount;
    protected int lastX;
    protected int lastY;
    protected int lastWidth;
    protected int lastHeight;
    protected Vector<GifFrame> frames;
    protected Bitmap currentImage;
    protected Bitmap lastBitmap;
    /**
     * Color indices of the current frame, row by row with frameWidth entries per row; the array is
     * reused when large enough, so it may be longer than the frame.
     */
    protected byte[] pixelIndices;
    /**
     * prefixTable and suffixTable form the LZW dictionary: code c expands to the expansion of
     * prefixTable[c] followed by suffixTable[c]; pixelStack collects one expansion in reverse.
     */
    protected short[] prefixTable;
    protected byte[] suffixTable;
    protected byte[] pixelStack;

    public int getDelay(int n) {
        //获取指定帧的延迟时间，索引超出范围时返回-1
        delay = -1;
        if ((n >= 0) && (n < frameCount)) {
            delay = frames.elementAt(n).delay;
        }
        return delay;
    }

    public int getFrameCount() {
        //获取GIF帧的总数
        return frameCount;
    }

    public int getLoopCount() {
        //获取为循环GIF图像应该重复次数
        return loopCount;
    }

    /**
     * Builds the full canvas for the current frame in dest: first a background taken from the
     * previous frame by lastDisposalMethod, then the current frame's pixels. frameCount must
     * already count this frame. With lastDisposalMethod 0 the canvas starts fully transparent, all
     * zeros.
     */
    protected void composeFrame() {
        //按上一帧的处置方法把上一帧和当前帧合成
        //把部分历史的像素和当前帧进行组合
        int[] dest = new int[width * height];
        if (lastDisposalMethod > 0) {
            // Disposal 3 restores the canvas from before the previous frame. frames holds
            // frameCount - 1 entries, so n is the previous frame's index and n - 1 the one before
            // it. Example: composing the fourth frame gives frameCount 4, n 2, and lastBitmap
            // becomes frame 1. With n 0 nothing precedes, so the canvas starts empty.
            if (lastDisposalMethod == 3) {
                //恢复为更早的一帧
                int n = frameCount - 2;
                if (n > 0) {
                    lastBitmap = getFrame(n - 1);
                } else {
                    lastBitmap = null;
                }
            }
            // For disposal 1 and 2 the previous composed canvas is the starting point.
            if (lastBitmap != null) {
                lastBitmap.getPixels(dest, 0, width, 0, 0, width, height);
                //复制前一帧的数据
                if (lastDisposalMethod == 2) {
                    int c = 0;
                    // The cleared area becomes 0, fully transparent, when the current frame uses
                    // transparency; otherwise it takes the previous frame's background color.
                    if (!transparency) {
                        c = lastBackgroundColor;
                    }
                    for (int i = 0; i < lastHeight; i++) {
                        int row = lastY + i;
                        // The old rectangle is clipped to the canvas. Example: width 5, lastX -3
                        // and lastWidth 10 fill columns 0 to 4 of each visible row.
                        if (row < 0 || row >= height) {
                            continue;
                        }
                        int n1 = row * width + Math.max(lastX, 0);
                        int n2 = row * width + Math.min(lastX + lastWidth, width);
                        for (int k = n1; k < n2; k++) {
                            dest[k] = c;
                        }
                    }
                }
            }
        }
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlaceFlag) {
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2://从第4行开始，每隔8行
                            iline = 4;
                            break;
                        case 3://从第2行开始，每隔4行
                            iline = 2;
                            inc = 4;
                            break;
                        case 4://从第1行开始，每隔2行
                            iline = 1;
                            inc = 2;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frameY;
            if (line >= 0 && line < height) {
                int k = line * width;
                int dx = k + frameX;
                int dlim = dx + frameWidth;
                // Clips at the canvas's right edge so a wide frame does not spill into the next
                // row; with frameX at or past width nothing is drawn.
                if ((k + width) < dlim) {
                    dlim = k + width;
                }
                // The source index covers the whole frame row even when the destination is
                // clipped, so sx stays aligned with row i.
                int sx = i * frameWidth;
                while (dx < dlim) {
                    //将颜色索引映射为颜色值
                    int index = ((int) pixelIndices[sx++]) & 0xff;
                    int c = activeColorTable[index];
                    // A zero color is the transparent slot zeroed in readFrame or an unfilled
                    // table slot; such pixels leave the background showing.
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        //新建一个带有像素的图片
        currentImage = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Example: with 5 frames, n of 7 wraps to frame 2; with no frames the result is null.
     */
    public Bitmap getFrame(int n) {
        //获取指定帧的图片 n的范围从0到frameCount-1
        //获取指定索引的位图
        //如果索引超出范围，则进行模运算
        int num = frameCount;
        Bitmap frame = null;
        if (num > 0) {
            n = n % num;
            frame = frames.elementAt(n).image;
        }
        return frame;
    }

    /**
     * The stream is closed before returning, whatever the status. Parsing stops at the first
     * error, and frames decoded before it stay available through getFrame.
     */
    public int read(InputStream is) {
        //从InputStream中取得GIF文件 解码成功返回0 格式错误返回1 输入流为空返回2
        reset();
        if (is != null) {
            input = is;
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            status = 2;
        }
        try {
            is.close();
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Reads the LZW minimum code size, then the image data sub-blocks, and writes one color index
     * per frame pixel into pixelIndices. If the data ends early or an invalid code appears, the
     * remaining pixels are set to 0.
     */
    protected void decodeLzw() {
        //lzw解码颜色像素索引
        int nullCode = -1;
        int npix = frameWidth * frameHeight;
        //重新分配像素
        if ((pixelIndices == null) || (pixelIndices.length < npix)) {
            pixelIndices = new byte[npix];
        }
        if (prefixTable == null) {
            prefixTable = new short[MaxStackSize];
        }
        if (suffixTable == null) {
            suffixTable = new byte[MaxStackSize];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MaxStackSize + 1];
        }
        //初始化GIF数据流变量
        int dataSize = readByte();
        // Sizes above 11 are rejected because codeSize starts at dataSize + 1 and codes stay
        // within 12 bits. Example: dataSize 2 gives clear 4, end-of-information 5, first free code
        // 6, and 3-bit codes with mask 7.
        if (dataSize < 0 || dataSize > 11) {
            status = 1;
            return;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int availableCode = clear + 2;
        int oldCode = nullCode;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            //初始化码表
            prefixTable[code] = 0;
            suffixTable[code] = (byte) code;
        }
        //解码GIF像素流
        int bits = 0;
        int count = 0;
        int data = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        for (int i = 0; i < npix; ) {
            // Output comes from pixelStack. New codes are decoded only once the stack is empty,
            // and each pass through the loop pops one pixel.
            if (top == 0) {
                if (bits < codeSize) {
                    //位数不足时读取下一个字节
                    if (count == 0) {
                        //读一个数据块
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    // New bytes enter above the bits already held, matching GIF's low-bit-first
                    // packing.
                    data += (((int) block[bi]) & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                //从数据流中获取下一个代码
                int code = data & codeMask;
                data >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free slot cannot be valid, and end-of-information ends
                // the frame; both leave the rest to the zero fill after the loop.
                if ((code > availableCode) || (code == endOfInformation)) {
                    //异常退出
                    break;
                }
                if (code == clear) {
                    //重置解码器
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    availableCode = clear + 2;
                    oldCode = nullCode;
                    continue;
                }
                // The first code after a clear is a single root index, emitted as is and
                // remembered as oldCode.
                if (oldCode == nullCode) {
                    pixelStack[top++] = suffixTable[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // A code equal to the next free slot names the string being defined right now: the
                // previous string plus its own first index. So first is pushed and expansion
                // continues from oldCode.
                if (code == availableCode) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Walks the prefix chain back to a root, pushing suffixes, so the stack holds the
                // string in reverse and pops it in order. top < MaxStackSize bounds the walk, and
                // the extra slot in pixelStack leaves room for pushing first.
                while (code > clear && top < MaxStackSize) {
                    pixelStack[top++] = suffixTable[code];
                    code = prefixTable[code];
                }
                first = ((int) suffixTable[code]) & 0xff;
                pixelStack[top++] = (byte) first;
                //新增一个扩展序列
                if (availableCode >= MaxStackSize) {
                    // A full table takes no new entries; the codes go on at 12 bits until a clear
                    // code.
                    oldCode = inCode;
                    continue;
                }
                prefixTable[availableCode] = (short) oldCode;
                suffixTable[availableCode] = (byte) first;
                availableCode++;
                // The code width grows when the next free code reaches a power of two. Example:
                // with codeSize 3 and mask 7, availableCode reaching 8 gives codeSize 4 and mask
                // 15. Growth stops at 4096 entries, leaving codes at 12 bits.
                if (((availableCode & codeMask) == 0) && (availableCode < MaxStackSize)) {
                    codeSize++;
                    codeMask += availableCode;
                }
                oldCode = inCode;
            }
            //从像素栈拷贝像素值
            top--;
            pixelIndices[pi++] = pixelStack[top];
            i++;
        }
        for (int i = pi; i < npix; i++) {
            pixelIndices[i] = 0; //数据不足时补0
        }
    }

    protected boolean hasError() {
        return (this.status != 0);
    }

    protected void reset() {
        status = 0;
        frameCount = 0;
        frames = new Vector<>();
        globalColorTable = null;
        localColorTable = null;
        // Nothing of an earlier file carries over: its last frame, disposal and loop count.
        lastBitmap = null;
        lastDisposalMethod = 0;
        loopCount = 1;
    }

    /**
     * At end of stream input.read() returns -1, which is passed on without setting status; only an
     * exception marks an error. Callers therefore see -1, for example readShort returning -1 and
     * readContents rejecting -1 as an unknown block.
     */
    protected int readByte() {
        int temp = 0;
        try {
            temp = input.read();
        } catch (Exception e) {
            status = 1;
        }
        return temp;
    }

    /**
     * Reads a length byte, then that many bytes into block, looping because one read may return
     * fewer bytes. Length 0 is the sub-block terminator and returns 0, as does end of stream,
     * which leaves blockSize at -1. A stream that ends inside a block sets status 1 and returns
     * the bytes actually read.
     */
    protected int readBlock() {
        blockSize = readByte();
        int bytesCount = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (bytesCount < blockSize) {
                    count = input.read(block, bytesCount, blockSize - bytesCount);
                    if (count == -1) {
                        break;
                    }
                    bytesCount += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bytesCount < blockSize) {
                status = 1;
            }
        }
        return bytesCount;
    }

    /**
     * Reads size entries of 3 bytes each, over as many read calls as the stream needs. The table
     * always has 256 slots, so any byte index is valid. Unused slots stay 0, and filled entries
     * are forced opaque.
     */
    protected int[] readColorTable(int size) {
        int mSize = 3 * size;
        byte[] c = new byte[mSize];
        int zStatus = 0;
        try {
            int count = 0;
            // A -1 count is not added and ends the loop, so a short table is caught by the check
            // below.
            while (zStatus < mSize && count != -1) {
                count = input.read(c, zStatus, mSize - zStatus);
                zStatus += Math.max(count, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zStatus < mSize) {
            status = 1;
            return null;
        }
        int[] tab = new int[256];
        int i = 0;
        int j = 0;
        while (i < size) {
            int r = ((int) c[j++]) & 0xff;
            int g = ((int) c[j++]) & 0xff;
            int b = ((int) c[j++]) & 0xff;
            tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return tab;
    }

    /**
     * Dispatches on each block introducer until the trailer 0x3B or an error: 0x2C starts an
     * image, 0x21 an extension. Any other byte, including -1 at end of stream, is a format error.
     */
    protected void readContents() {
        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {
                case 0x2C:
                    //开始帧
                    //读取此帧
                    readFrame();
                    break;
                case 0x21:
                    //扩展
                    code = readByte();
                    switch (code) {
                        case 0xf9:
                            //图像扩展
                            //初始化图形控制扩展
                            readGraphicControlExt();
                            break;
                        case 0xff:
                            //应用程序扩展
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else {
                                skipBlock();
                            }
                            break;
                        case 0xfe:
                            //评论扩展
                            skipBlock();
                            break;
                        case 0x01:
                            //纯文本扩展
                            skipBlock();
                            break;
                        default:
                            // 未识别的扩展名 跳过此块
                            skipBlock();
                            break;
                    }
                    break;
                case 0x3b:
                    //终止
                    done = true;
                    break;
                default:
                    status = 1;
                    break;
            }
        }
    }

    /**
     * The first byte read is the block size and the last is the block terminator, both ignored. In
     * the packed byte, bits 2 to 4 give the disposal method and bit 0 the transparency flag; an
     * unspecified disposal 0 becomes 1, keep. The delay is stored in hundredths of a second, so a
     * stored 5 becomes 50 ms.
     */
    protected void readGraphicControlExt() {
        readByte();
        int packed = readByte();
        disposalMethod = (packed & 0x1c) >> 2;
        if (disposalMethod == 0) {
            disposalMethod = 1;
        }
        transparency = (packed & 1) != 0;
        delay = readShort() * 10;
        transparentColorIndex = readByte();
        readByte();
    }

    /**
     * Only the "GIF" prefix of the six-byte signature is checked; the version is ignored.
     */
    protected void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            status = 1;
            return;
        }
        readLogicalScreenDescriptor();
        // The product is taken as a long because composeFrame allocates width * height ints, and
        // 65535 by 65535 would overflow an int. A -1 from a truncated stream fails the positive
        // check.
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = 1;
            return;
        }
        if (globalColorTableFlag && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null && backgroundColorIndex >= 0
                    && backgroundColorIndex < globalColorTable.length) {
                backgroundColor = globalColorTable[backgroundColorIndex];
            }
        }
    }

    protected void readFrame() {
        frameX = readShort();
        frameY = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        // Negative values come only from a stream that ended, since readShort otherwise yields 0
        // to 65535.
        if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = 1;
            return;
        }
        int packed = readByte();
        localColorTableFlag = (packed & 0x80) != 0;
        // The low three bits n give 2^(n+1) entries, so 7 gives 256, matching the 2 << n used for
        // the global table.
        localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
        interlaceFlag = (packed & 0x40) != 0;
        if (localColorTableFlag) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            // With the global table, a background index equal to the transparent index makes
            // backgroundColor 0, so a later disposal 2 clears to transparent.
            if (backgroundColorIndex == transparentColorIndex) {
                backgroundColor = 0;
            }
        }
        if (activeColorTable == null) {
            status = 1;
        } else if (transparency && (transparentColorIndex < 0
                || transparentColorIndex >= activeColorTable.length)) {
            status = 1;
        }
        if (hasError()) {
            return;
        }
        int save = 0;
        // The transparent entry is zeroed so composeFrame skips those pixels. It is restored after
        // composing because a global table is shared with later frames.
        if (transparency) {
            save = activeColorTable[transparentColorIndex];
            activeColorTable[transparentColorIndex] = 0;
        }
        decodeLzw();
        // Consumes the remaining image data sub-blocks through the terminator, since decodeLzw
        // stops once every pixel is filled.
        skipBlock();
        if (hasError()) {
            return;
        }
        // frameCount must rise before composeFrame, whose disposal-3 index arithmetic counts the
        // current frame.
        frameCount++;
        //创建新帧的位图
        currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        composeFrame();
        frames.addElement(new GifFrame(currentImage, delay));
        if (transparency) {
            activeColorTable[transparentColorIndex] = save;
        }
        // Runs after the frame is stored so the next frame composes over this one.
        commitFrame();
    }

    /**
     * In the packed byte, bit 7 flags a global table and the low three bits n give 2 << n entries,
     * so n 0 gives 2 and n 7 gives 256.
     */
    protected void readLogicalScreenDescriptor() {
        width = readShort();
        height = readShort();
        int packed = readByte();
        globalColorTableFlag = (packed & 0x80) != 0;
        globalColorTableSize = 2 << (packed & 7);
        backgroundColorIndex = readByte();
        pixelAspectRatio = readByte();
    }

    /**
     * Sub-block id 1 carries the loop count as a little-endian 16-bit value in bytes 1 and 2;
     * bytes 1, 0x10, 0x00 set 16. Reading continues until a sub-block of length 0 or less, or an
     * error.
     */
    protected void readNetscapeExt() {
        do {
            readBlock();
            if (block[0] == 1) {
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Little-endian: Java evaluates the left operand first, so the first byte is the low one, and
     * bytes 0x2C, 0x01 give 300.
     */
    protected int readShort() {
        return readByte() | (readByte() << 8);
    }

    /**
     * Saves the current rectangle, canvas, disposal and background for the next composeFrame, then
     * clears the per-frame extension values. A frame without its own graphic control extension
     * keeps disposal 0, so the frame after it starts from an empty canvas.
     */
    protected void commitFrame() {
        lastDisposalMethod = disposalMethod;
        lastX = frameX;
        lastY = frameY;
        lastWidth = frameWidth;
        lastHeight = frameHeight;
        lastBitmap = currentImage;
        lastBackgroundColor = backgroundColor;
        disposalMethod = 0;
        transparency = false;
        delay = 0;
        localColorTable = null;
    }

    /**
     * Discards sub-blocks until a zero-length terminator, end of stream or an error.
     */
    protected void skipBlock() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Pairs one composed full-canvas bitmap with its delay in milliseconds.
     */
    static class GifFrame {
        public Bitmap image;
        public int delay;

        public GifFrame(Bitmap im, int del) {
            image = im;
            delay = del;
        }
    }
}
