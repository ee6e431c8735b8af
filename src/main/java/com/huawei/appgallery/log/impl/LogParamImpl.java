package com.huawei.appgallery.log.impl;

import android.text.TextUtils;

import com.huawei.appgallery.log.LogNode;
import com.huawei.appgallery.log.LogParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Log parameters
 */
public class LogParamImpl extends LogParam
{
    /** Default level */
    public int mLevel = 4;

    /** Default trace stack */
    public boolean mIsTraceStack = false;

    /** Default is build log line */
    public boolean mIsBuildLogLine = true;

    /** Default log node list */
    public List<LogNode> mLogNodeList = new ArrayList<>();

    /** Default log dir */
    public String mLogDir = "/FilesDir/Log";

    /** Default file prefix */
    public String mFilePrefix = "Log";

    /** Default file size: 2 MB */
    public int mFileSize = 2 * 1024 * 1024;

    /** Default file count */
    public int mFileCount = 10;

    /** Get level */
    @Override
    public int getLevel()
    {
        return this.mLevel;
    }

    /** Get trace stack */
    @Override
    public boolean isTraceStack()
    {
        return this.mIsTraceStack;
    }

    /** Is build log line */
    @Override
    public boolean isBuildLogLine()
    {
        return mIsBuildLogLine;
    }

    /** Get log node list */
    @Override
    public List<LogNode> getLogNodeList()
    {
        return this.mLogNodeList;
    }

    /** Get log directory */
    @Override
    public String getLogDir()
    {
        return this.mLogDir;
    }

    /** Get file prefix */
    @Override
    public String getFilePrefix()
    {
        return this.mFilePrefix;
    }

    /** Get file size */
    @Override
    public int getFileSize()
    {
        return this.mFileSize;
    }

    /** Get file count */
    @Override
    public int getFileCount()
    {
        return this.mFileCount;
    }

    /** To string */
    @Override
    public String dump()
    {
        final StringBuilder builder = new StringBuilder();
        // Level
        builder.append("LogParam: {")
                .append("  Level: ").append(mLevel).append('\n');

        // IsTraceStack
        builder.append("  IsTraceStack: ").append(mIsTraceStack).append('\n');

        // LogNodeList Size
        builder.append("  LogNodeList(Size): ").append(mLogNodeList.size()).append('\n');

        // LogDir
        builder.append("  LogDir: ").append(mLogDir).append('\n');

        // FilePrefix
        builder.append("  FilePrefix: ").append(mFilePrefix).append('\n');

        // FileSize
        builder.append("  FileSize: ").append(mFileSize).append('\n');

        // FileCount
        builder.append("  FileCount: ").append(mFileCount).append('\n');
        builder.append("}");

        return builder.toString();
    }

    /** Builder */
    public static final class BuilderImpl extends Builder
    {
        /** Instance */
        public LogParamImpl mLogParamImpl = new LogParamImpl();

        /**
         * Set the log level.
         *
         * @param level Log level, from 2 (verbose) to 6 (error)
         */
        @Override
        public Builder setLevel(final int level)
        {
            // Check the range of level.
            if (level >= 2 && level <= 6)
            {
                // An out-of-range level is ignored silently and the previous value stays. For
                // example, setLevel(7) keeps the default 4.
                mLogParamImpl.mLevel = level;
            }
            return this;
        }

        /**
         * Set the flag of traceStack.
         *
         * @param traceStack is tracing the stack
         */
        @Override
        public Builder setTraceStack(final boolean traceStack)
        {
            mLogParamImpl.mIsTraceStack = traceStack;
            return this;
        }

        /**
         * Set the flag of build log line.
         *
         * @param buildLogLine is building logline
         */
        @Override
        public Builder setBuildLogLine(final boolean buildLogLine)
        {
            mLogParamImpl.mIsBuildLogLine = buildLogLine;
            return this;
        }

        /**
         * Add the log node.
         *
         * @param logNode Log node
         */
        @Override
        public Builder addLogNode(final LogNode logNode)
        {
            // Duplicates are kept. The same instance added twice is initialized and prints twice.
            mLogParamImpl.mLogNodeList.add(logNode);
            return this;
        }

        /**
         * Set the log directory.
         *
         * @param logDir Directory of log file
         */
        @Override
        public Builder setLogDir(final String logDir)
        {
            // Log Dir
            mLogParamImpl.mLogDir = logDir;
            // The directory is stored without any check.
            return this;
        }

        /**
         * Set the prefix of log file.
         *
         * @param filePrefix Prefix of log file name
         */
        @Override
        public Builder setFilePrefix(final String filePrefix)
        {
            // Accept only non-empty prefixes of letters, digits and underscores.
            if (TextUtils.isEmpty(filePrefix) || !filePrefix.matches("[a-zA-Z0-9_]{1,32}"))
            {
                // The pattern also rejects empty input. A rejected prefix, such as "app-log" or
                // one of 33 characters, keeps the previous value silently.
                return this;
            }
            mLogParamImpl.mFilePrefix = filePrefix;
            return this;
        }

        /**
         * Set the size of log file.
         *
         * @param fileSize Log file size
         */
        @Override
        public Builder setFileSize(final int fileSize)
        {
            // Check the range.
            if (fileSize > 0 && fileSize < 10 * 1024 * 1024)
            {
                // The upper bound is exclusive: 10485760 (10 MiB) is rejected and 10485759
                // accepted. The default stays 2097152.
                mLogParamImpl.mFileSize = fileSize;
            }
            return this;
        }

        /**
         * Set the log file count.
         *
         * @param fileCount Log file count
         */
        @Override
        public Builder setFileCount(final int fileCount)
        {
            // Check the range.
            if (fileCount > 0 && fileCount < 50)
            {
                // Only 1 to 49 are accepted. For example, 50 keeps the default 10.
                mLogParamImpl.mFileCount = fileCount;
            }
            return this;
        }

        /**
         * Build
         */
        @Override
        public LogParamImpl build()
        {
            // Every call returns the same instance. Setters used after build change a param
            // already given to init; level and flags apply live, but the node list was copied.
            return mLogParamImpl;
        }
    }
}
