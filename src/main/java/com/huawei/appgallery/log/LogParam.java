/*
 * Abstract logging settings: callers get a concrete builder from Builder.newBuilder, chain its
 * setters, and call build to get a LogParam whose getters read the values back. The settings are a
 * level, stack tracing, whether a log line is built, the list of LogNode sinks, and a log
 * directory, file prefix, file size and file count.
 */
package com.huawei.appgallery.log;

import com.huawei.appgallery.log.impl.LogParamImpl;

import java.util.List;

/**
 * Log parameters, made with Builder.newBuilder()
 */
public abstract class LogParam
{
    public abstract int getLevel();

    public abstract boolean isTraceStack();

    public abstract boolean isBuildLogLine();

    public abstract List<LogNode> getLogNodeList();

    public abstract String getLogDir();

    public abstract String getFilePrefix();

    public abstract int getFileSize();

    public abstract int getFileCount();

    public abstract String dump();

    /** Builder */
    public abstract static class Builder
    {
        /**
         * Every builder is a LogParamImpl.BuilderImpl, so the real behaviour of the setters and of
         * build lives in that class.
         */
        public static Builder newBuilder()
        {
            return new LogParamImpl.BuilderImpl();
        }

        public abstract Builder setLevel(int level);

        public abstract Builder setTraceStack(boolean traceStack);

        public abstract Builder setBuildLogLine(boolean buildLogLine);

        public abstract Builder addLogNode(LogNode logNode);

        public abstract Builder setLogDir(String logDir);

        public abstract Builder setFilePrefix(String filePrefix);

        public abstract Builder setFileSize(int fileSize);

        public abstract Builder setFileCount(int fileCount);

        public abstract LogParam build();
    }
}
