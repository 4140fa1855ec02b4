package com.valleren.lx.queen.cache;

/*package*/class QueenCacheStub {
}
