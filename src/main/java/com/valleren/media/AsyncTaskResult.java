/*
 * Pairs a task with the values posted for it, which InternalHandler reads back.
 */
package com.valleren.media;

@SuppressWarnings({"RawUseOfParameterizedType"})
class AsyncTaskResult<Data> {
    MediaAsync task;
    Data[] data;
}
